/*
 * Exercises the AnalyticsBridge registered by PluginActivity and reads what it reported from the
 * object at bridge.analytics.a, which records sent lines and the collection flag. Each check waits
 * on that object's worker before reading. Calls made off the main thread also need the main looper
 * idled.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.activity.PluginActivity;
import app.bridge.AnalyticsBridge;

import c.d.b.d.g.g.k0;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Analytics through PluginActivity's AnalyticsBridge, as the page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    AnalyticsBridge bridge;
    k0 measurement;

    @Before
    public void setUp() {
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        bridge = (AnalyticsBridge) shadowOf(activity.webView).getJavascriptInterface("AnalyticsBridge");
        measurement = bridge.analytics.a;
    }

    // What the measurement sent once its worker thread has run all it was given.
    List<String> sent() throws Exception {
        // get throws after five seconds, so a stuck worker fails the test rather than hanging it.
        measurement.c_4.submit(() -> { }).get(5, TimeUnit.SECONDS);
        return measurement.sent;
    }

    @Test
    public void makingTheBridgeEnablesCollection() throws Exception {
        // Building the bridge sends nothing but turns collection on.
        assertTrue(sent().isEmpty());
        assertEquals(Boolean.TRUE, measurement.collectionEnabled);
    }

    @Test
    public void setUserId() throws Exception {
        bridge.setUserID("u1");
        assertEquals(List.of("user_id u1"), sent());
    }

    @Test
    public void setScreenNameFromThePageThreadReportsOnTheUiThread() throws Exception {
        Thread page = new Thread(() -> bridge.setScreenName("menu", "MenuScene"));
        page.start();
        page.join(5000);
        // Nothing has been sent yet because the report was posted to the main looper, which runs
        // only when idled next.
        assertTrue(sent().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("screen_view menu MenuScene"), sent());
    }

    @Test
    public void logEventSendsTheKnownKeysAndRethrowsMalformedJson() throws Exception {
        bridge.logEvent("spend", "{\"amount\":3,\"value\":1.5,\"virtual_currency_name\":\"gold\",\"method\":\"shop\",\"item\":\"x\"}");
        // amount is renamed quantity, numbers come out as doubles, and the unknown key item is
        // dropped.
        assertEquals(List.of("spend {method=shop, quantity=3.0, value=1.5, virtual_currency_name=gold}"), sent());

        // Malformed data throws JSONException to the caller and sends nothing, so the count stays
        // at one.
        assertThrows(JSONException.class, () -> bridge.logEvent("spend", "{\"amount\":"));
        assertEquals(1, sent().size());
    }

    @Test
    public void sendBatchRunsEachInOrder() throws Exception {
        // Each entry names a bridge method, and logEvent's data is itself a JSON string; results
        // keep the batch order.
        bridge.sendBatch("[{\"method\":\"setUserID\",\"id\":\"u1\"},"
                + "{\"method\":\"logEvent\",\"name\":\"level_up\",\"data\":\"{\\\"value\\\":2}\"},"
                + "{\"method\":\"setScreenName\",\"screen\":\"menu\",\"scene\":\"MenuScene\"}]");
        assertEquals(List.of("user_id u1", "level_up {value=2.0}", "screen_view menu MenuScene"), sent());
    }
}
