/*
 * Forwards Adjust SDK tracking calls from JavaScript in a WebView. The page calls init once with
 * its app token, environment and log level, then calls logEvent or logPurchase with event tokens.
 * Each method builds the SDK object from its arguments, passes it to Adjust and logs the call.
 */
package app.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

import app.jsbridge.WebBridge;
import app.webview.WebActivity;

public class AdjustBridge extends WebBridge {
    public static final String TAG = "AdjustBridge";

    public AdjustBridge(WebView webview, WebActivity activity) {
        super(webview, activity);
    }

    @JavascriptInterface
    public void init(final String appToken, final String environment, final String logLevel) {
        AdjustConfig config = new AdjustConfig(activity, appToken, environment);
        // LogLevel.valueOf needs an exact enum constant name, so a misspelled or lowercase level
        // string throws IllegalArgumentException before Adjust.onCreate runs.
        config.setLogLevel(LogLevel.valueOf(logLevel));
        config.setDelayStart(5.5);
        Adjust.onCreate(config);
        Log.d(TAG, "init appToken " + appToken + " environment " + environment);
    }

    @JavascriptInterface
    public void logEvent(final String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
        Log.d(TAG, "logEvent " + eventToken);
    }

    @JavascriptInterface
    public void logPurchase(final String eventToken, final String orderId, final float revenue, final String currency) {
        AdjustEvent event = new AdjustEvent(eventToken);
        event.setRevenue(revenue, currency);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
        Log.d(TAG, "logPurchase " + eventToken + " " + revenue + " " + currency + " " + orderId);
    }
}
