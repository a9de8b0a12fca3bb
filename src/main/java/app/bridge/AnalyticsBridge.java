/*
 * Forwards analytics calls from page JavaScript to Firebase Analytics. The constructor gets the
 * instance and queues a task built with Boolean.TRUE on its executor. The page can set a user id,
 * report a screen, or log an event whose JSON data is reduced to four known keys. sendBatch takes
 * a JSON array and sends each entry to the same three methods. JSON errors are rethrown unchanged
 * to the caller.
 */
package app.bridge;

import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.WebActivity;
import app.jsbridge.WebBridge;

import c.d.b.d.g.g.k0;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsBridge extends WebBridge {
	public static final String TAG = "AnalyticsBridge";

	public final FirebaseAnalytics analytics;

	public AnalyticsBridge(WebView webView, WebActivity activity) {
		super(webView, activity);
		analytics = FirebaseAnalytics.getInstance(activity);
		k0 measurement = analytics.a;
		measurement.c_4.execute(new c.d.b.d.g.g.h(measurement, Boolean.TRUE));
	}

	@JavascriptInterface
	public void setUserID(String userId) {
		Log.d(TAG, "set user id " + userId);
		k0 measurement = analytics.a;
		measurement.c_4.execute(new c.d.b.d.g.g.f(measurement, userId));
	}

	@JavascriptInterface
	public void setScreenName(String screenName, String className) {
		Log.d(TAG, "setScreenName " + screenName + " " + className);
		// JavaScript interface methods run off the UI thread, so the screen report is handed to
		// the UI thread and runs later.
		activity.runOnUiThread(new ScreenNameReporter(this, screenName, className));
	}

	@JavascriptInterface
	public void logEvent(String eventName, String eventData) {
		try {
			Log.d(TAG, "logEvent " + eventName + " " + eventData);


			// Example: {"amount":3,"method":"ad"} gives a bundle with quantity=3.0 and
			// method="ad". Keys other than the four checked below are dropped.
			JSONObject data = new JSONObject(eventData);
			Bundle parameters = new Bundle();

			if(data.has("amount"))
				parameters.putDouble("quantity", data.getDouble("amount"));

			if(data.has("value"))
				parameters.putDouble("value", data.getDouble("value"));

			if(data.has("virtual_currency_name"))
				parameters.putString("virtual_currency_name", data.getString("virtual_currency_name"));

			if(data.has("method"))
				parameters.putString("method", data.getString("method"));

			analytics.a.e(null, eventName, parameters, false, true, null);
		} catch (Throwable t) {
			throw rethrow (t);
		}
	}

	@JavascriptInterface
	public void sendBatch(String data) {
		try {
			JSONArray details = new JSONArray(data);

			Log.d(TAG, new StringBuilder("sendBatch ").append(details.length()).append(" length").toString());
			for(int i =0; i<details.length(); ++i) {
				JSONObject detail = details.getJSONObject(i);
				// An entry without "method" throws and stops the batch, but earlier entries have
				// already been sent. Unknown method names match no case and are skipped.
				String method = detail.getString("method");

				switch (method) {
					case "setUserID":
						setUserID(detail.getString("id"));
						break;
					case "logEvent":
						logEvent(detail.getString("name"), detail.getString("data"));
						break;
					case "setScreenName":
						setScreenName(detail.getString("screen"), detail.getString("scene"));
						break;
				}
			}
		} catch (Throwable t) {
			throw rethrow (t);
		}
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so no ClassCastException occurs and the original throwable
		// propagates unchanged. The RuntimeException return type lets callers write "throw
		// rethrow(t)" so the compiler treats the catch block as ending.
		throw (T) thrown;
	}
}
