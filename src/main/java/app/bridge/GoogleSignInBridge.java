/*
 * Bridges Google sign-in to JavaScript in a WebView. The constructor copies the default
 * GoogleSignInOptions, requests an ID token when the activity supplies a server client id
 * resource, stores the options with a new signInClient, and then runs refresh. login starts the
 * intent chosen for the client's mode with request code 1001, and handleActivityResult answers it
 * by posting cleverapps.social.onLogin(0) or onLogin(1). refresh reuses a stored sign-in that
 * still fits the options, or else builds a failed result or a silent sign-in request, and only
 * logs the outcome. The getters read the account from com.facebook.common.a_2.r and return empty
 * values when it is null.
 */
package app.bridge;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import c.d.b.d.d.k.z;
import c.d.b.d.j.c0;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import app.activity.PluginActivity;
import app.jsbridge.WebBridge;

public class GoogleSignInBridge extends WebBridge {

    public static final String logTag = GoogleSignInBridge.class.getSimpleName();

    public c.d.b.d.b.a.d.a_2 signInClient;
    public GoogleSignInOptions signInOptions;

    /**
     * The order matters: the options are built before signInClient, and refresh runs last because
     * it reads signInClient.
     */
    public GoogleSignInBridge(WebView webView, PluginActivity activity) {
        super(webView, activity);

        // default options
        GoogleSignInOptions defaults = GoogleSignInOptions.p;
        Objects.requireNonNull(defaults, "null reference");
        // Scopes are copied into a fresh set so the additions and removals below leave the shared
        // default options unchanged.
        Set scopes = new HashSet<>(defaults.c_4);
        boolean serverAuthCodeRequested = defaults.f;
        boolean forceCodeForRefreshToken = defaults.g;
        boolean idTokenRequested = defaults.e;
        String presetClientId = defaults.h;
        Account account = defaults.d;
        String hostedDomain = defaults.i;
        Map<Integer, c.d.b.d.b.a.d.c.a_2> extensions = GoogleSignInOptions.s(defaults.j);
        String logSessionId = defaults.k;
        String serverClientId;
        // -1 means no resource is configured, and then the preset client id from the defaults is
        // kept as is.
        if (activity.getServerClientIdResId() != -1) {
            // server client id from resources
            serverClientId = activity.getString(activity.getServerClientIdResId());
            c.d.b.d.c.a_2.p(serverClientId);
            c.d.b.d.c.a_2.j(presetClientId == null || presetClientId.equals(serverClientId),
                    "two different server client ids provided");
            // Whenever the resource exists, an ID token is requested, whatever the default said.
            idTokenRequested = true;
        } else {
            serverClientId = presetClientId;
        }
        // When both GoogleSignInOptions.o and GoogleSignInOptions.n are present, only o is kept.
        if (scopes.contains(GoogleSignInOptions.o)) {
            Scope supersededScope = GoogleSignInOptions.n;
            if (scopes.contains(supersededScope)) {
                scopes.remove(supersededScope);
            }
        }
        // With an ID token requested, GoogleSignInOptions.m is added unless an account is preset
        // and the scope set is empty. For example, the defaults with no account always gain m.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.m);
        }
        GoogleSignInOptions options = this.signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account,
                idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain,
                extensions, logSessionId);
        signInClient = new c.d.b.d.b.a.d.a_2(activity, options);
        // check and refresh token
        refresh();
    }

    @Override
    public void handleActivityResult(int requestCode, Intent data) {
        // 1001 is the request code used by login()
        if (requestCode == 1001) {
            c.d.b.d.d.l.a_2 signInLogger = c.d.b.d.b.a.d.c.i.a;
            c.d.b.d.b.a.d.b_2 signInResult;
            if (data == null) {
                signInResult = new c.d.b.d.b.a.d.b_2(null, Status.h);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    // A missing status extra falls back to Status.h, the same status used for a
                    // null intent.
                    signInResult = new c.d.b.d.b.a.d.b_2(null, status == null ? Status.h : status);
                } else {
                    signInResult = new c.d.b.d.b.a.d.b_2(signedInAccount, Status.f);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.c;
            final c.d.b.d.j.g<GoogleSignInAccount> task = signInResult.b.r() && resultAccount != null
                    ? c.d.b.d.c.a_2.U(resultAccount)
                    : c.d.b.d.c.a_2.T(c.d.b.d.c.a_2.W(signInResult.b));
            try {
                // onLogin(0) is posted when task.i returns, and onLogin(1) when it throws
                // ApiException. The error code is logged either way.
                final GoogleSignInAccount googleSignInResult = task.i(ApiException.class);
                Log.d(logTag, "login.handleSignInResult idToken - " + googleSignInResult.d);
                postToWebView("cleverapps.social.onLogin(0)");
            } catch (ApiException apiException) {
                Log.e(logTag, "login.handleSignInResult failed code=" + apiException.b.c_4, apiException);
                postToWebView("cleverapps.social.onLogin(1)");
            }
        }
    }

    @JavascriptInterface
    public void login() {
        Log.d(logTag, "login");
        c.d.b.d.b.a.d.a_2 client = signInClient;
        Context context = client.a;
        final Intent signIntent;
        switch (c.d.b.d.b.a.d.h.a[client.c() - 1]) {
            case 1:
                {
                    GoogleSignInOptions options = client.c_4;
                    c.d.b.d.b.a.d.c.i.a.a("getFallbackSignInIntent()");
                    signIntent = c.d.b.d.b.a.d.c.i.a(context, options);
                    signIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    break;
                }
            case 2:
                signIntent = c.d.b.d.b.a.d.c.i.a(context, client.c_4);
                break;
            default:
                {
                    GoogleSignInOptions options = client.c_4;
                    c.d.b.d.b.a.d.c.i.a.a("getNoImplementationSignInIntent()");
                    signIntent = c.d.b.d.b.a.d.c.i.a(context, options);
                    signIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    break;
                }
        }
        this.activity.startActivityForResult(signIntent, 1001);
    }

    @JavascriptInterface
    public void refresh() {
        if (com.facebook.common.a_2.r(activity) == null) {
            Log.d(logTag, "refresh - not logged in");
            return;
        }
        c.d.b.d.b.a.d.a_2 client = signInClient;
        c.d.b.d.d.j.c_2 apiClient = client.g;
        Context context = client.a;
        GoogleSignInOptions options = client.c_4;
        boolean noImplementation = client.c() == 3;
        c.d.b.d.b.a.d.c.i.a.a("silentSignIn()");
        c.d.b.d.b.a.d.c.i.a.a("getEligibleSavedSignInResult()");
        Objects.requireNonNull(options, "null reference");

        // a saved sign-in is reused when it matches the options and is valid for five more minutes
        c.d.b.d.b.a.d.c.p optionsStorage = c.d.b.d.b.a.d.c.p.b(context);
        GoogleSignInOptions savedOptions;
        // The stored options and the account are each read while holding the storage object's
        // lock.
        synchronized (optionsStorage) {
            savedOptions = optionsStorage.c_4;
        }
        c.d.b.d.b.a.d.b_2 savedResult;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.d;
            Account requestedAccount = options.d;
            // Reuse needs the same account (two nulls count as equal), options.f false, and either
            // no options.e or a saved options.e with matching options.h. The saved scopes must
            // also cover every requested scope.
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.f
                    && (!options.e || savedOptions.e && c.d.b.d.c.a_2.N(options.h, savedOptions.h))) {
                Set savedScopes = new HashSet<>(savedOptions.r());
                if (savedScopes.containsAll(new HashSet<>(options.r()))) {
                    c.d.b.d.b.a.d.c.p accountStorage = c.d.b.d.b.a.d.c.p.b(context);
                    GoogleSignInAccount storedAccount;
                    synchronized (accountStorage) {
                        storedAccount = accountStorage.b;
                    }
                    // The expiry in storedAccount.i is in seconds, so the current time is divided
                    // by 1000. For example, with i = 10000 the saved sign-in is reused only while
                    // now is below 9700.
                    if (storedAccount != null && System.currentTimeMillis() / 1000L < storedAccount.i - 300L) {
                        savedResult = new c.d.b.d.b.a.d.b_2(storedAccount, Status.f);
                    } else {
                        savedResult = null;
                    }
                } else {
                    savedResult = null;
                }
            } else {
                savedResult = null;
            }
        } else {
            savedResult = null;
        }

        c.d.b.d.d.j.k.k pendingTask;
        if (savedResult != null) {
            c.d.b.d.b.a.d.c.i.a.a("Eligible saved sign in result found");
            c.d.b.d.c.a_2.t(savedResult, "Result must not be null");
            BasePendingResult result = new c.d.b.d.d.j.f<>(apiClient);
            result.f(savedResult);
            pendingTask = new c.d.b.d.d.j.k.k<>(result);
        } else if (noImplementation) {
            Status status = new Status(4);
            c.d.b.d.b.a.d.b_2 failedResult = new c.d.b.d.b.a.d.b_2(null, status);
            c.d.b.d.c.a_2.t(failedResult, "Result must not be null");
            BasePendingResult result = new c.d.b.d.d.j.f<>(apiClient);
            result.f(failedResult);
            pendingTask = new c.d.b.d.d.j.k.k<>(result);
        } else {
            c.d.b.d.b.a.d.c.i.a.a("trySilentSignIn()");
            c.d.b.d.d.j.k.d_2 silentSignIn = apiClient.a(new c.d.b.d.b.a.d.c.h(apiClient, context, options));
            pendingTask = new c.d.b.d.d.j.k.k<>(silentSignIn);
        }

        c.d.b.d.b.a.d.a_2.b_2 resultConverter = c.d.b.d.b.a.d.a_2.i;
        c.d.b.d.d.k.p.b_2 statusConverter = c.d.b.d.d.k.p.a;
        c.d.b.d.j.h taskSource = new c.d.b.d.j.h<>();
        pendingTask.b(new z(pendingTask, taskSource, resultConverter, statusConverter));
        c0 task = taskSource.a;
        // When the task is already complete, the method returns before any listener is attached,
        // so that refresh logs nothing more.
        if (task.l()) {
            Log.d(logTag, "refresh - refreshed synchronous");
            return;
        }

        c.d.b.d.j.c_2 onComplete = new c.d.b.d.j.c_2<GoogleSignInAccount>() {
            @Override
            public void a(c.d.b.d.j.g<GoogleSignInAccount> completedTask) {
                try {
                    final GoogleSignInAccount account = completedTask.i(ApiException.class);
                    Log.d(logTag, "refresh.onComplete - idToken - " + account.d);
                } catch (ApiException e) {
                    Log.e(logTag, "refresh.onComplete - failed code=" + e.b.c_4, e);
                }
            }
        };
        Executor mainExecutor = c.d.b.d.j.i.a;
        c.d.b.d.j.r completeListener = new c.d.b.d.j.r<>(mainExecutor, onComplete);
        task.b.b(completeListener);

        // drop the completion listener when the activity stops
        c.d.b.d.d.j.k.h lifecycleFragment = LifecycleCallback.c(activity);
        c0.a_2 stopCallback = lifecycleFragment.e("TaskOnStopCallback", c0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new c0.a_2(lifecycleFragment);
        }
        synchronized (stopCallback.c) {
            // The stop callback holds the listener only through a WeakReference, so its list does
            // not keep the listener alive.
            stopCallback.c.add(new WeakReference(completeListener));
        }
        task.r();

        // Cancellation and failure are only logged. No refresh outcome is posted to JavaScript.
        task.a(mainExecutor, new c.d.b.d.j.b_2() {
            @Override
            public void d() {
                Log.d(logTag, "refresh.onCanceled");
            }
        });
        task.b(mainExecutor, new c.d.b.d.j.d_2() {
            @Override
            public void c(Exception e) {
                Log.e(logTag, "refresh.onFailure", e);
            }
        });
    }

    @JavascriptInterface
    public boolean isLoggedIn() {
        final boolean loggedIn = com.facebook.common.a_2.r(activity) != null;
        Log.d(logTag, "isLoggedIn - " + loggedIn);
        return loggedIn;
    }

    @JavascriptInterface
    public String getAccessToken() {
        refresh();
        final GoogleSignInAccount googleSignInAccount = com.facebook.common.a_2.r(activity);
        final String accessToken = googleSignInAccount != null ? googleSignInAccount.d : "";
        Log.d(logTag, "getAccessToken - " + accessToken);

        return accessToken;
    }

    @JavascriptInterface
    public String getUserID() {
        final GoogleSignInAccount googleSignInAccount = com.facebook.common.a_2.r(activity);
        // Returns "" when no account is found, the same as getAccessToken.
        final String userId = googleSignInAccount != null ? googleSignInAccount.c_4 : "";
        Log.d(logTag, "getUserID - " + userId);
        return userId;
    }

    @JavascriptInterface
    public String aboutMe() throws JSONException {
        JSONObject result = new JSONObject();
        final GoogleSignInAccount googleSignInAccount = com.facebook.common.a_2.r(activity);
        if (googleSignInAccount != null) {
            if (googleSignInAccount.c_4 != null) {
                result.put("id", googleSignInAccount.c_4);
            }
            if (googleSignInAccount.f != null) {
                result.put("first_name", googleSignInAccount.f);
                result.put("name", googleSignInAccount.f);
            }
            if (googleSignInAccount.g != null) {
                final JSONObject picture = new JSONObject();
                result.put("picture", picture);
                final JSONObject data = new JSONObject();
                picture.put("data", data);
                data.put("url", encodeUrl(googleSignInAccount.g.toString()));
            }
        }
        final String toPost = result.toString();
        Log.d(logTag, "aboutMe - " + toPost);
        return encodeUrl(toPost);
    }
}
