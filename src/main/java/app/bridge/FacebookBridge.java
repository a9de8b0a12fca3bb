/*
 * Gives page JavaScript access to Facebook login, logout, token queries, Graph API requests, link
 * and photo share dialogs, friend invites, app event logging and purchase logging. The constructor
 * wires login results to the shared login manager, posts share registration to the main handler,
 * and installs an access-token tracker that tells the page about a first login. Outcomes reach the
 * page as JavaScript call strings passed to postToWebView, either directly or through the notify
 * helpers that the callback classes call. The token getters read the current token again on every
 * call, so they reflect logins and logouts made after construction.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.JsonUtils;
import app.webview.WebActivity;
import app.jsbridge.WebBridge;

import c.c.a0;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.internal.m0;
import com.facebook.login.y_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookBridge extends WebBridge {
	public FacebookBridge(WebView webView, WebActivity activity) {
		super(webView, activity);
		appEventsLogger = com.facebook.appevents.k.b(activity);
		callbackManager = new com.facebook.internal.e_2();
		com.facebook.login.w loginManager = com.facebook.login.w.a();
		// All three handlers are empty. The page learns about login success only through
		// accessTokenTracker below.
		c.c.h<y_2> loginCallback = new c.c.h<y_2>() {
			@Override
			public void a(y_2 result) {
			}
			@Override
			public void b(FacebookException error) {
			}
			@Override
			public void c() {
			}
		};
		if (!(callbackManager instanceof com.facebook.internal.e_2)) {
			throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
		}
		((com.facebook.internal.e_2) callbackManager).a(com.facebook.internal.e_2.c_2.Login.a(), new com.facebook.login.t(loginManager, loginCallback));

		// Posted rather than run directly, so it runs on the main handler's thread after the
		// constructor returns.
		activity.mainHandler.post(new ShareRegistrationTask(this, activity));
		accessTokenTracker = new c.c.f() {
			@Override
			public void a(c.c.a_2 oldAccessToken, c.c.a_2 currentAccessToken) {
				Log.d(TAG, "FB onCurrentAccessTokenChanged: oldAccessToken " + oldAccessToken + " currentAccessToken " + currentAccessToken);
				// Fires only on the change from no token to a token, and only when
				// currentAccessToken.d() is false. Refreshes and logouts post nothing.
				if(oldAccessToken == null && currentAccessToken != null && !currentAccessToken.d())
					postToWebView("cleverapps.social.onLogin(0, 'success')");
			}
		};

		// This is a snapshot taken at construction. The getters below call c.c.a_2.b() themselves
		// instead of using this field.
		currentAccessToken = c.c.a_2.b();
		Log.d(TAG,  new StringBuilder("accessToken").append((currentAccessToken != null) ? currentAccessToken.toString() : "").toString());
		// login() later reads this field back as its loginBehavior.
		com.facebook.login.w.a().a = com.facebook.login.o.NATIVE_WITH_FALLBACK;
	}

	public static final String TAG                   = "FacebookBridge";
	final static int    SEND_DIALOG_COMMAND   = 2;
	public boolean debugEnabled = true;

	public c.c.g callbackManager;
	public com.facebook.share.h.a_2 messageDialog;
	public com.facebook.share.h.b_2 shareDialog;
	public c.c.a_2 currentAccessToken;
	public c.c.f accessTokenTracker;
	public com.facebook.appevents.k  appEventsLogger;
	/**
	 * dialog() replaces this with a fresh resolver on every call.
	 */
	public DialogTypeResolver                              dialogTypeResolver;

	public class DialogTypeResolver {
		public FacebookBridge bridge;
		public DialogTypeResolver(FacebookBridge bridge) {
			this.bridge = bridge;
		}

		public final void resolveType(Map<String, String> options) {
			String image = options.containsKey("image") ? options.get("image") : "";

			if ((image.length() > 0 && image.length() <= 5) ||
					(image.length() > 5 && "http".compareToIgnoreCase(image.substring(0, 4)) != 0)) {
				options.put("type", "2");
			} else {
				options.put("type", "1");
			}
		}
	}

	public static void notifyShareSuccess(FacebookBridge bridge, String postId) {
		// postId is inserted without quoting, so it must already be a valid JavaScript expression.
		// ShareCallback passes a JSON object literal.
		String js = "cleverapps.social.onShared(0, " + postId + ")";
		bridge.postToWebView(js);
	}

	public final void notifyShareError(String error) {
		// quote escapes the error text so it forms a valid string literal inside the script.
		String js = "cleverapps.social.onShared(1, " + JSONObject.quote(error) + ")";
		postToWebView(js);
	}

	public void notifyRequest(int result) {
		// GameRequestCallback passes 0 on success, 1 on error and 2 on cancel.
		String js = "cleverapps.social.onRequest(" + result + ")";
		postToWebView(js);
	}

	public final void notifyApi(String apiMethod, String response) {
		// The method name is JSON-quoted. The encoded response is wrapped in single quotes.
		String encodedResponse = encodeUrl(response);
		String js = "cleverapps.social.onApi(" + JSONObject.quote(apiMethod) + ", '" + encodedResponse + "')";
		postToWebView(js);
	}

	@JavascriptInterface
	public void api(String apiMethod, String method, String data, final String callback) {
		// When c.c.k.g() is false nothing is sent and the page gets no callback, only this log
		// line.
		if (c.c.k.g()) {
			Map<String, String> parameters = JsonUtils.jsonToMap(data);
			Bundle bundle = new Bundle();

			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				bundle.putString(entry.getKey(), entry.getValue());
			}

			c.c.r httpMethod = c.c.r.GET;
			// Any other value, including lowercase "post", falls back to GET.
			if (method.equals("POST")) {
				httpMethod = c.c.r.POST;
			} else if (method.equals("DELETE")) {
				httpMethod = c.c.r.DELETE;
			}

			ShareResponseHandler requestCallback = new ShareResponseHandler(this, callback);

			Log.d(TAG, "api " + apiMethod + " " + httpMethod);

			// The request captures whatever token is current at this moment. It runs later on the
			// UI thread, and the page's callback name goes to ShareResponseHandler.
			c.c.m request = new c.c.m(c.c.a_2.b(), apiMethod, bundle, httpMethod, requestCallback);
			activity.runOnUiThread(new SessionResetTask(request));
		} else {
			Log.e(TAG, "api: call FacebookSdk.sdkInitialize(); first");
		}
	}

	@JavascriptInterface
	public boolean canPresent(Map<String, String> options) {
		// A missing type counts as 0 and returns false. A non-numeric type throws
		// NumberFormatException.
		int dialogType = Integer.parseInt(options.containsKey("type") ? options.get("type") : "0");

		if (dialogType == 0)
			return false;
		else if (dialogType == 1) {
			com.facebook.share.g.g.b_2 messageBuilder = new com.facebook.share.g.g.b_2();
			// Only the link goes into the content. A missing link is parsed from "".
			messageBuilder.a = Uri.parse(options.containsKey("link") ? options.get("link") : "");
			// Title, text and image are read but no longer used by the SDK
			String title = options.containsKey("title") ? options.get("title") : "";
			String logTag = com.facebook.share.g.g.b_2.g;
			Log.w(logTag, "This method does nothing. ContentTitle is deprecated in Graph API 2.9.");
			String text = options.containsKey("text") ? options.get("text") : "";
			Log.w(logTag, "This method does nothing. ContentDescription is deprecated in Graph API 2.9.");
			Uri.parse(options.containsKey("image") ? options.get("image") : "");
			Log.w(logTag, "This method does nothing. ImageUrl is deprecated in Graph API 2.9.");
			com.facebook.share.g.g result = new com.facebook.share.g.g(messageBuilder, null);

			// Only the dialog's answer is returned. Nothing is shown here.
			return shareDialog.a(result, com.facebook.internal.q.d);
		} else if (dialogType == 2) {
			// For type 2 the image is read as a local file path. BitmapFactory returns null when
			// the file cannot be decoded, and that null is still put into the photo.
			Bitmap bmp = BitmapFactory.decodeFile(options.containsKey("image") ? options.get("image") : "");

			com.facebook.share.g.t.b_2 photoBuilder = new com.facebook.share.g.t.b_2();
			photoBuilder.b = bmp;
			com.facebook.share.g.t photo = photoBuilder.a();
			com.facebook.share.g.u.b_2 contentBuilder = new com.facebook.share.g.u.b_2();
			contentBuilder.a(photo);
			com.facebook.share.g.u content = contentBuilder.c();

			return shareDialog.a(content, com.facebook.internal.q.d);
		}

		return false;
	}

	// Dialog type: 0 = none, 1 = link share, 2 = photo share

	@JavascriptInterface
	public void dialog(
			String javascript
	) {
		Log.d(TAG, "Dialog data: " + javascript);
		// resolveType writes "type" into this map, overwriting any type the page sent.
		Map<String, String> options = JsonUtils.jsonToMap(javascript);

		dialogTypeResolver = new DialogTypeResolver(this);
		dialogTypeResolver.resolveType(options);
		if (dialogTypeResolver.bridge.canPresent(options)) {

			dialogTypeResolver.resolveType(options);
			int dialogType = Integer.parseInt(options.containsKey("type") ? options.get("type") : "0");
			if (dialogType != 0) {
				// The dialog is built and shown on the UI thread, not on the JavaScript interface
				// thread.
				activity.runOnUiThread(new BitmapLoader(this, dialogType, options, SEND_DIALOG_COMMAND));
			}
		}
	}

	@JavascriptInterface
	public void enableDebug(boolean debug) {
		// The behavior set is shared, so each change holds its lock. Enabling adds REQUESTS, and
		// adds GRAPH_API_DEBUG_WARNING when GRAPH_API_DEBUG_INFO is already present. Disabling
		// removes only REQUESTS.
		debugEnabled = debug;
		if (debug) {
			c.c.s requestsBehavior = c.c.s.REQUESTS;
			HashSet<c.c.s> loggingBehaviors = c.c.k.a;
			synchronized (loggingBehaviors) {
				loggingBehaviors.add(requestsBehavior);
				if (loggingBehaviors.contains(c.c.s.GRAPH_API_DEBUG_INFO)) {
					c.c.s warningBehavior = c.c.s.GRAPH_API_DEBUG_WARNING;
					if (!loggingBehaviors.contains(warningBehavior)) {
						loggingBehaviors.add(warningBehavior);
					}
				}
			}
		} else {
			synchronized (c.c.k.a) {
				c.c.k.a.remove(c.c.s.REQUESTS);
			}
		}
	}

	@JavascriptInterface
	public boolean isLoggedIn() {
		// getAccessToken returns "" when there is no token.
		return getAccessToken().length() > 0;
	}

	@JavascriptInterface
	public void login(String permissions) {
		// An empty string does nothing, and the page gets no callback.
		if (permissions.length() > 0) {
			if (!isLoggedIn())
				Log.d(TAG, "Login with permissions: '" + permissions + "'");
			else
				Log.d(TAG, "Requesting permissions: '" + permissions + "'");
			com.facebook.login.w manager = com.facebook.login.w.a();
			// The split does not trim. "email, public_profile" yields " public_profile" with a
			// leading space.
			Collection<String> permissionList = Arrays.asList(permissions.split(","));
			boolean started = false;
			if (permissionList != null) {
				for (String permission : permissionList) {
					// Any permission for which w.b returns true aborts with FacebookException
					// before any UI appears.
					if (com.facebook.login.w.b(permission)) {
						String message = String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
								permission);
						throw new FacebookException(message);
					}
				}
			}
			com.facebook.login.o loginBehavior = manager.a;
			// Duplicate permissions collapse, and the set is read-only.
			Set<String> permissionSet = Collections.unmodifiableSet(permissionList != null ? new HashSet<String>(permissionList) : new HashSet<String>());
			com.facebook.login.c_2 audience = com.facebook.login.c_2.FRIENDS;
			m0.h();
			String applicationId = c.c.k.c_4;
			String authId = UUID.randomUUID().toString();
			// "rerequest" is passed both for a first login and for extra permissions. The UUID
			// gives each attempt its own id.
			com.facebook.login.p.d_2 request = new com.facebook.login.p.d_2(loginBehavior, permissionSet, audience, "rerequest", applicationId, authId);
			request.g = c.c.a_2.c();
			m0.f(activity, "activity");
			com.facebook.login.s loginLogger = com.facebook.common.a_2.a(activity);
			// Login-start logging runs only when a logger exists and the t0 check is false. Any
			// failure inside goes to a_2.a instead of being thrown, so logging cannot stop the
			// login.
			if (loginLogger != null && !com.facebook.internal.t0.i.a_2.b(loginLogger)) {
				try {
					Bundle loggingBundle = com.facebook.login.s.b(request.f);
					try {
						JSONObject extras = new JSONObject();
						extras.put("login_behavior", request.b.toString());
						extras.put("request_code", com.facebook.login.p.i());
						extras.put("permissions", TextUtils.join(",", request.c));
						extras.put("default_audience", request.d.toString());
						extras.put("isReauthorize", request.g);
						String facebookVersion = loginLogger.c;
						if (facebookVersion != null) {
							extras.put("facebookVersion", facebookVersion);
						}
						loggingBundle.putString("6_extras", extras.toString());
					} catch (JSONException ignored) {}
					com.facebook.appevents.t internalLogger = loginLogger.a;
					if (a0.c()) {
						internalLogger.a.g("fb_mobile_login_start", null, loggingBundle);
					}
				} catch (Throwable t) {
					com.facebook.internal.t0.i.a_2.a(t, loginLogger);
				}
			}
			// Registered before the activity starts, so a result carrying the Login request code
			// can reach the manager.
			com.facebook.internal.e_2.b(com.facebook.internal.e_2.c_2.Login.a(), new com.facebook.login.v(manager));
			Intent intent = new Intent();
			m0.h();
			intent.setClass(c.c.k.i, FacebookActivity.class);
			intent.setAction(request.b.toString());
			Bundle requestBundle = new Bundle();
			requestBundle.putParcelable("request", request);
			intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
			m0.h();
			// resolveActivity returns null when no activity matches the intent, which leaves
			// started false.
			if (c.c.k.i.getPackageManager().resolveActivity(intent, 0) != null) {
				try {
					activity.startActivityForResult(intent, com.facebook.login.p.i());
					started = true;
				} catch (ActivityNotFoundException ignored) {}
			}
			// The failure is first reported to the manager as ERROR, then thrown to the JavaScript
			// caller.
			if (!started) {
				FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
				manager.c(activity, com.facebook.login.p.e_2.b_2.ERROR, null, exception, false, request);
				throw exception;
			}
		}
	}

	@JavascriptInterface
	public void logout() {
		com.facebook.login.w manager = com.facebook.login.w.a();
		// Clears the current token, then c.c.t, and then stores express_login_allowed=false. apply
		// writes asynchronously. The tracker posts nothing here because the new token is null.
		c.c.a_2.e(null);
		c.c.t.b(null);
		SharedPreferences.Editor editor = manager.b_4.edit();
		editor.putBoolean("express_login_allowed", false);
		editor.apply();
	}

	@JavascriptInterface
	public String getAccessToken() {
		String accessToken = "";
		c.c.a_2 token = c.c.a_2.b();
		if (token != null) {
			accessToken = token.f;
		}
		return accessToken;
	}

	@JavascriptInterface
	public String getAppId() {
		// Called before each read of c.c.k.c_4 or c.c.k.i in this class.
		m0.h();
		return c.c.k.c_4;
	}

	@JavascriptInterface
	public String getPermissionList() {
		String permissionList = "";
		c.c.a_2 token = c.c.a_2.b();
		if (token != null) {
			// Joined with commas in set order. {"email","public_profile"} gives
			// "email,public_profile" in either order, and an empty set gives "".
			Set<String> permissions = token.c_4;

			StringBuilder permissionBuilder = new StringBuilder();
			int permissionsCount = 0;
			for (String permission : permissions) {
				if (permissionsCount > 0)
					permissionBuilder.append(",");

				permissionsCount++;
				permissionBuilder.append(permission);
			}

			permissionList = permissionBuilder.toString();
		}
		return permissionList;
	}

	@JavascriptInterface
	public String getSDKVersion() {
		return "9.1.0";
	}

	@JavascriptInterface
	public String getUserID() {
		String userId = "";
		c.c.a_2 token = c.c.a_2.b();
		if (token != null) {
			userId = token.j;
		}
		return userId;
	}

	@JavascriptInterface
	public void inviteFriendsWithInviteIds(String userIds, String message, String parameters) {

		com.facebook.share.g.c_2.c_3 builder = new com.facebook.share.g.c_2.c_3();
		builder.a = parameters;
		builder.c = message;

		// A null or empty array leaves the suggestions unset. Malformed JSON is rethrown.
		if (userIds != null) {
			try {
				JSONArray idsArray = new JSONArray(userIds);
				if (idsArray.length() != 0) {
					ArrayList<String> suggestions = new ArrayList<String>();
					for (int i = 0; i < idsArray.length(); i++) {
						String id = idsArray.getString(i);
						suggestions.add(id);
					}
					builder.b = suggestions;
				}

			} catch (Throwable t) {
				throw rethrow(t);
			}
		}
		final com.facebook.share.g.c_2 content = new com.facebook.share.g.c_2(builder, null);

		// The invite content is shown later, from the main handler.
		activity.mainHandler.post(new ShareCallbackRunner(this, content));
	}

	@JavascriptInterface
	public void logEventsBatch(String data) {
		try {
			JSONArray details = new JSONArray(data);

			Log.d(TAG, new StringBuilder("logEventsBatch ").append(details.length()).append(" length").toString());
			for (int i = 0; i < details.length(); ++i) {
				JSONObject detail = details.getJSONObject(i);
				String event = detail.getString("name");
				// Example: {"name":"win","params":{"amount":2,"level":5}} logs event win with
				// quantity 2.0 and a bundle holding level="5". Without an amount the quantity is
				// 1.0. Every other param is stored as a string.
				double quantity = 1.0;
				Bundle parameters = new Bundle();

				if (detail.has("params")) {
					JSONObject params = detail.getJSONObject("params");

					if (params.has("amount")) {
						quantity = params.getDouble("amount");
					}

					Iterator<String> keys = params.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						if (!"amount".equals(key)) {
							parameters.putString(key, params.getString(key));
						}
					}
				}

				Log.d(TAG, "logEvent - " + event + " amount - " + quantity + " bundle - " + parameters);
				appEventsLogger.a.d(event, quantity, parameters);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@JavascriptInterface
	public void logPurchase(float amount, String currencyCode) {
		// With no logger the call does nothing and reports nothing.
		if (null != appEventsLogger) {
			try {
				// The float widens to double first, so 0.99f becomes 0.9900000095367432.
				BigDecimal decimalAmount = BigDecimal.valueOf(amount);
				// An unknown or null currency code throws here. The catch below logs it, and no
				// purchase is sent.
				Currency currency = Currency.getInstance(currencyCode);
				com.facebook.appevents.n loggerImpl = appEventsLogger.a;
				if (!com.facebook.internal.t0.i.a_2.b(loggerImpl)) {
					try {
						if (!com.facebook.internal.t0.i.a_2.b(loggerImpl)) {
							try {
								// This only warns. The purchase is still logged.
								if (com.facebook.appevents.c0.g.a()) {
									Log.w(com.facebook.appevents.n.c_4,
											"You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
								}
								loggerImpl.h(decimalAmount, currency, null, false);
							} catch (Throwable t) {
								com.facebook.internal.t0.i.a_2.a(t, loggerImpl);
							}
						}
					} catch (Throwable t) {
						com.facebook.internal.t0.i.a_2.a(t, loggerImpl);
					}
				}
				Log.d(TAG, "logPurchase success " + amount + " " + currencyCode);
			} catch (Exception exception) {
				Log.e(TAG, "logPurchase error", exception);
			}
		}
	}

	@JavascriptInterface
	public void setAppId(String appId) {
		// Replaces the static app id that getAppId and later login requests read.
		c.c.k.c_4 = appId;
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the original throwable propagates unchanged. The return type lets
		// callers write "throw rethrow(t)".
		throw (T) thrown;
	}
}
