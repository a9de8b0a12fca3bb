/*
 * Checks the GoogleSignInBridge that PluginActivity exposes to its WebView: its signed-out state,
 * the page's login, the ways login fails, and token refresh. login primes
 * SignInHubActivity.nextAccount, starts sign-in through the bridge, builds the started screen,
 * returns its result to the activity and reads the script sent to the page. Google Play services
 * count as present only once a package named com.google.android.gms is installed in the shadow
 * package manager, so each test adds it only where it needs it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import app.activity.PluginActivity;
import app.bridge.GoogleSignInBridge;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import java.net.URLDecoder;

import org.cocos2dx.wordsoup.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Google sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    PluginActivity activity;
    GoogleSignInBridge bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        bridge = (GoogleSignInBridge) shadowOf(activity.webView).getJavascriptInterface("GoogleSignInBridge");
    }

    void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * The expiry is an absolute time in seconds: now plus validForSeconds. So 3600 is an hour
     * ahead and -10 has already passed.
     */
    static GoogleSignInAccount account(String id, String token, long validForSeconds) {
        return new GoogleSignInAccount(id, token, "Ann Lee", Uri.parse("https://photos.example/" + id + ".png"),
                System.currentTimeMillis() / 1000L + validForSeconds);
    }

    /** The page's login: the sign-in screen answers, its result goes back through the activity. */
    String login(GoogleSignInAccount next) {
        // The sign-in screen answers with this account, or with none when it is null.
        SignInHubActivity.nextAccount = next;
        bridge.login();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The bridge must start sign-in with request code 1001.
        assertEquals(1001, started.requestCode);
        // Only create runs: the screen is expected to set its result and finish there.
        Activity screen = Robolectric.buildActivity(SignInHubActivity.class, started.intent).create().get();
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        return lastScript();
    }

    String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    boolean logged(String message) {
        // Matches whole messages under the GoogleSignInBridge tag. ShadowLog keeps everything
        // since the last clear, which is why the refresh test clears before each check.
        return ShadowLog.getLogsForTag("GoogleSignInBridge").stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void loginThenSignedInAnswers() throws Exception {
        installPlayServices();
        assertEquals(activity.getString(R.string.server_client_id), bridge.signInOptions.h);
        assertTrue(bridge.signInOptions.e);
        // Signed out, the id and token read as empty strings and aboutMe as an encoded empty
        // object.
        assertFalse(bridge.isLoggedIn());
        assertEquals("", bridge.getUserID());
        assertEquals("", bridge.getAccessToken());
        assertEquals("%7B%7D", bridge.aboutMe());

        // A good account answers onLogin with code 0 and no extra text.
        assertEquals("cleverapps.social.onLogin(0)", login(account("117", "id-token-117", 3600)));
        assertTrue(bridge.isLoggedIn());
        assertEquals("117", bridge.getUserID());
        assertEquals("id-token-117", bridge.getAccessToken());
        // aboutMe is URL-encoded JSON. The display name fills both first_name and name, and the
        // picture url is still encoded after one decode, so it was encoded twice.
        JSONObject me = new JSONObject(URLDecoder.decode(bridge.aboutMe(), "UTF-8"));
        assertEquals("117", me.getString("id"));
        assertEquals("Ann Lee", me.getString("first_name"));
        assertEquals("Ann Lee", me.getString("name"));
        assertEquals("https%3A%2F%2Fphotos.example%2F117.png",
                me.getJSONObject("picture").getJSONObject("data").getString("url"));
    }

    @Test
    public void loginFailsWithoutAnAccount() {
        // no Play services: even a person who goes through is not signed in
        assertEquals("cleverapps.social.onLogin(1)", login(account("1", "t", 3600)));
        // With Play services present, a screen that returns no account still fails.
        installPlayServices();
        assertEquals("cleverapps.social.onLogin(1)", login(null));
        assertFalse(bridge.isLoggedIn());

        // a success status without an account, and no data at all
        assertEquals("cleverapps.social.onLogin(1)",
                answer(Activity.RESULT_OK, new Intent().putExtra("googleSignInStatus", Status.f)));
        // A cancelled result with no intent fails the same way.
        assertEquals("cleverapps.social.onLogin(1)", answer(Activity.RESULT_CANCELED, null));
    }

    /** The page's login answered with this result instead of the screen's. */
    String answer(int resultCode, Intent data) {
        // Evaluating an empty script overwrites the last evaluated one, so a stale onLogin can't
        // pass as this answer.
        activity.webView.evaluateJavascript("", null); // forget the last script
        bridge.login();
        // The started screen is never run; its intent comes back with the chosen code and data
        // instead.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, resultCode, data);
        return lastScript();
    }

    @Test
    public void refreshReusesOnlyASignInValidForFiveMoreMinutes() {
        installPlayServices();
        // An hour left is more than the five-minute margin, so refresh reuses the sign-in and logs
        // synchronously.
        login(account("1", "long", 3600));
        ShadowLog.clear();
        bridge.refresh();
        assertTrue(logged("refresh - refreshed synchronous"));

        // valid for less than five minutes: the silent sign-in runs and its outcome is logged
        login(account("2", "short", 200));
        // Clearing drops the login's logs, so the checks see only this refresh.
        ShadowLog.clear();
        bridge.refresh();
        assertFalse(logged("refresh - refreshed synchronous"));
        // 200 seconds is under the 300-second margin, so a silent sign-in runs. Its completion
        // arrives through the main looper and is logged only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("refresh.onComplete - idToken - short"));

        // An account that has already expired makes the silent sign-in fail with code 4, and both
        // the completion and the failure callbacks log.
        login(account("3", "expired", -10));
        ShadowLog.clear();
        bridge.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("refresh.onComplete - failed code=4"));
        assertTrue(logged("refresh.onFailure"));
    }
}
