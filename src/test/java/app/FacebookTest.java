/*
 * Drives the FacebookBridge that PluginActivity registers on its WebView the way the page would,
 * then checks the JavaScript the activity evaluates back into the page. Each test builds a fresh
 * activity and takes the bridge from the WebView's JavaScript interfaces. A call that opens a
 * Facebook screen is completed by screenAnswers, which builds the started FacebookActivity and
 * feeds its result back to the activity. pageGot then drains the main looper before it reads the
 * last script. Static calls on FacebookActivity made before a call set how the next screen
 * answers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import app.activity.PluginActivity;
import app.bridge.FacebookBridge;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.cocos2dx.wordsoup.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;

/**
 * Facebook through PluginActivity's FacebookBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    PluginActivity activity;
    FacebookBridge bridge;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the WebView and its
        // bridges exist before any test calls them.
        activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        // A name with no registered interface gives null here, and the test then fails at its
        // first bridge call.
        bridge = (FacebookBridge) shadowOf(activity.webView).getJavascriptInterface("FacebookBridge");
    }

    String pageGot() {
        // Any answer still queued on the main looper runs first, so the script read is the newest
        // one and not the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** The screen that the app started last sets its result; Android hands it back to the activity. */
    void screenAnswers() {
        // Each call consumes one start for result. Without a new start the result is null and the
        // call fails on .intent.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), screen.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(FacebookActivity.class, screen).setup().get();
        // The screen must finish during setup after setting its result; if it stayed open there
        // would be no answer to hand back.
        assertTrue(shown.isFinishing());
        // Delivers the screen's result code and intent to PluginActivity, as Android does when a
        // screen returns; this is what makes the bridge answer the page.
        shadowOf(activity).receiveResult(screen, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    /** The page asks to log in; the login screen starts and the person answers (or backs out). */
    void login(String userId) {
        bridge.login("public_profile,email");
        // With a null user the next screen is not primed. The first test treats that as backing
        // out: no new script and nobody logged in.
        if (userId != null) {
            FacebookActivity.logIn(userId, "tok-" + userId, "public_profile,email");
        }
        screenAnswers();
    }

    @Test
    public void loginGivesTheTokenAndLogoutDropsIt() {
        // The app id starts as the facebook_app_id string resource, and setAppId replaces it for
        // this activity.
        assertEquals(activity.getString(R.string.facebook_app_id), bridge.getAppId());
        bridge.setAppId("42000");
        assertEquals("42000", bridge.getAppId());
        // Kept so the next check can show that a cancelled login sends the page nothing new.
        String before = pageGot();
        login(null);
        assertEquals(before, pageGot());
        assertFalse(bridge.isLoggedIn());

        login("42");
        // A finished login answers with code 0 and 'success'. The token is "tok-" plus the user
        // id, so user 42 gets tok-42.
        assertEquals("cleverapps.social.onLogin(0, 'success')", pageGot());
        assertTrue(bridge.isLoggedIn());
        assertEquals("tok-42", bridge.getAccessToken());
        assertEquals("42", bridge.getUserID());
        // Compared as sets, so the order of the comma-separated list doesn't matter.
        assertEquals(new HashSet<>(Arrays.asList("public_profile", "email")),
                new HashSet<>(Arrays.asList(bridge.getPermissionList().split(","))));
        // Asking for a publish permission while a read login is held throws FacebookException
        // synchronously.
        assertThrows(FacebookException.class, () -> bridge.login("email,publish_actions"));

        bridge.logout();
        assertFalse(bridge.isLoggedIn());
        // After logout the user id reads as an empty string, not null.
        assertEquals("", bridge.getUserID());
        // Logout writes express_login_allowed as false. The default of true makes a missing key
        // fail this check.
        assertFalse(activity.getSharedPreferences("com.facebook.loginManager", 0).getBoolean("express_login_allowed", true));
    }

    JSONObject apiError(String js, String requestId) throws Exception {
        // Strips the onApi wrapper for the given request id and URL-decodes the single-quoted
        // argument. Dropping the last two characters removes the closing "')". The assertion
        // message shows the whole script when its shape is wrong.
        String prefix = "cleverapps.social.onApi(\"" + requestId + "\", '";
        assertTrue(js, js.startsWith(prefix) && js.endsWith("')"));
        return new JSONObject(URLDecoder.decode(js.substring(prefix.length(), js.length() - 2), "UTF-8"));
    }

    @Test
    public void apiAnswersTheGraphBodyOrItsErrorForm() throws Exception {
        // Before any login the graph call answers in the error form: code 104, given as a string.
        bridge.api("me", "GET", "{\"fields\":\"id\"}", "r0");
        JSONObject error = apiError(pageGot(), "r0");
        assertEquals("104", error.get("code"));
        assertEquals("An access token is required to request this resource.", error.get("error"));

        login("42");
        // Seeds the graph object for id 42, which the "me" request resolves to after logging in as
        // 42.
        c.c.m.graph.put("42", new JSONObject("{\"id\":\"42\",\"name\":\"Ann Lee\"}"));
        // With debug on, the request writes exactly one line under the Request tag.
        bridge.enableDebug(true);
        bridge.api("me", "GET", "{\"fields\":\"id\"}", "r1");
        // Only the requested id field comes back, URL-encoded as the single-quoted argument.
        assertEquals("cleverapps.social.onApi(\"r1\", '%7B%22id%22%3A%2242%22%7D')", pageGot());
        assertEquals(1, ShadowLog.getLogsForTag("Request").size());

        // An id with no graph entry gives code 100 and the message naming that id.
        bridge.api("nobody", "GET", "{}", "r2");
        error = apiError(pageGot(), "r2");
        assertEquals("100", error.get("code"));
        assertEquals("Unsupported get request. Object with ID 'nobody' does not exist", error.get("error"));
    }

    @Test
    public void dialogSharesALinkOrAPhotoByTheImage() throws Exception {
        // Images are read as on a device: a missing file gives none.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // An http image shares the link; as a photo it couldn't be read.
        bridge.dialog("{\"link\":\"https://example.org/x\",\"image\":\"https://example.org/a.png\"}");
        // The share screen still starts, and its answer reaches the page as code 2.
        screenAnswers();
        assertEquals("cleverapps.social.onShared(2)", pageGot());
        // With no image at all, the link is shared.
        FacebookActivity.post("p0");
        bridge.dialog("{\"link\":\"https://example.org/x\"}");
        screenAnswers();
        assertEquals("cleverapps.social.onShared(0, {\"postId\":\"p0\"})", pageGot());

        // A real 2 by 2 PNG in the cache directory, so it decodes as a photo, unlike the http
        // image above.
        File png = new File(activity.getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FacebookActivity.post("p1");
        bridge.dialog("{\"image\":\"" + png + "\"}");
        screenAnswers();
        assertEquals("cleverapps.social.onShared(0, {\"postId\":\"p1\"})", pageGot());

        // A local path with no file starts no screen and answers code 1 at once. The message holds
        // the path with its slashes escaped as in JSON.
        bridge.dialog("{\"image\":\"/no/such.png\"}");
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertEquals("cleverapps.social.onShared(1, \"Cannot find file :\\/no\\/such.png\")", pageGot());
    }

    @Test
    public void inviteAnswersCancelledSentOrError() {
        bridge.inviteFriendsWithInviteIds("[\"1\",\"2\"]", "Join me", "data");
        // Drains the looper before the screen answers, so the script read afterwards is the
        // invite's answer.
        pageGot();
        screenAnswers();
        // With no request id primed, the invite screen answers code 2.
        assertEquals("cleverapps.social.onRequest(2)", pageGot());
        // Primes a request id, so the same invite now answers code 0.
        FacebookActivity.sendRequest("req1");
        bridge.inviteFriendsWithInviteIds("[\"1\",\"2\"]", "Join me", "data");
        pageGot();
        screenAnswers();
        assertEquals("cleverapps.social.onRequest(0)", pageGot());
        // A null message answers code 1 straight away, with no screen to complete.
        bridge.inviteFriendsWithInviteIds("[\"1\"]", null, "data");
        assertEquals("cleverapps.social.onRequest(1)", pageGot());
    }

    @Test
    public void eventsAndPurchasesAreLogged() {
        // The amount param becomes valueToSum 2.0 and leaves the bundle, so only level=3 is logged
        // as a param.
        bridge.logEventsBatch("[{\"name\":\"level_up\",\"params\":{\"amount\":2,\"level\":\"3\"}}]");
        bridge.logPurchase(1.99f, "USD");
        // An unknown currency sends nothing under AppEvents but logs an error under the bridge's
        // tag, so only two sends are counted: the event and the USD purchase.
        bridge.logPurchase(1f, "XYZ");
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("AppEvents");
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).msg, sent.get(0).msg.startsWith("send level_up valueToSum 2.0 params Bundle[{level=3}]"));
        assertTrue(sent.get(1).msg, sent.get(1).msg.startsWith("send fb_mobile_purchase valueToSum 1.99"));
        assertTrue(sent.get(1).msg, sent.get(1).msg.contains("fb_currency=USD"));
        assertTrue(ShadowLog.getLogsForTag(FacebookBridge.TAG).stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.equals("logPurchase error")));
    }
}
