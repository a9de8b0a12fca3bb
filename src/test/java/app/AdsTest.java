/*
 * Drives the AdsBridge that PluginActivity registered, the same object the page calls, and checks
 * the scripts it evaluates in the WebView. Scripts reach the WebView through the main looper, so
 * each check idles the looper for a given time and reads the last script. The delayed events after
 * show arrive only once that time has passed. Static hooks in fl2 are filled per test and cleared
 * in finally. JsonUtils.sdkConfig is reset from the asset by each new activity's onCreate.
 */
package app;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import app.activity.PluginActivity;
import app.bridge.AdjustBridge;
import app.bridge.AdsBridge;
import app.bridge.IdfaBridge;
import app.webview.JsonUtils;

import c.d.b.d.g.a.ah;
import c.d.b.d.g.a.fl2;
import c.d.b.d.g.a.tg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Ads (config, cache, isAvailable, show, listener events), advertising id, Adjust.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Prefix of every ads script; each script first sets the unit's available flag, then calls the
     * listener.
     */
    static final String AD = "sdkbox.PluginSdkboxAds.";
    static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";
    static final String REWARDED_UNIT = "ca-app-pub-3940256099942544/5224354917";

    PluginActivity activity;
    AdsBridge ads;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        ads = (AdsBridge) shadowOf(activity.webView).getJavascriptInterface("AdsBridge");
    }

    /**
     * Runs the main-looper tasks due within ms, then returns only the latest script, so earlier
     * scripts in the same window are not seen.
     */
    String pageGot(long ms) {
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        ads.cache("interstitial");
        assertEquals(AD + "available['interstitial']=true;" + AD + "onAdLoaded('interstitial')", pageGot(0));
        assertTrue(ads.isAvailable("interstitial"));
        ads.show("interstitial");
        // Showing clears availability at once; the close follows SHOW_MS later.
        assertEquals(AD + "available['interstitial']=false;" + AD + "onAdOpened('interstitial')", pageGot(0));
        assertEquals(AD + "available['interstitial']=false;" + AD + "onAdClosed('interstitial')",
                pageGot(c.d.b.d.a.l.SHOW_MS));
        assertFalse(ads.isAvailable("interstitial"));

        // Banner calls add no script: the last one is still the interstitial's close.
        ads.cache("banner");
        ads.show("banner");
        assertEquals(AD + "available['interstitial']=false;" + AD + "onAdClosed('interstitial')", pageGot(0));
    }

    @Test
    public void rewardedVideoGivesTheUnitsReward() {
        // The reward is keyed by ad unit; onReward comes VIDEO_MS after opening and the close
        // CLOSE_MS after that.
        fl2.rewards.put(REWARDED_UNIT, new ah("coins", 10));
        try {
            ads.cache("rewarded");
            assertEquals(AD + "available['rewarded']=true;" + AD + "onAdLoaded('rewarded')", pageGot(0));
            ads.show("rewarded");
            assertEquals(AD + "available['rewarded']=false;" + AD + "onAdOpened('rewarded')", pageGot(0));
            assertEquals(AD + "available['rewarded']=false;" + AD + "onReward('rewarded', 'coins', 10)",
                    pageGot(tg.VIDEO_MS));
            assertEquals(AD + "available['rewarded']=false;" + AD + "onAdClosed('rewarded')", pageGot(tg.CLOSE_MS));
        } finally {
            fl2.rewards.clear();
        }
    }

    @Test
    public void noFillFailsTheLoadWithItsCode() {
        // Both units get no fill, so cache reports the failure with the code's name and leaves
        // availability false.
        fl2.noFill.add(INTERSTITIAL_UNIT);
        fl2.noFill.add(REWARDED_UNIT);
        try {
            ads.cache("interstitial");
            assertEquals(AD + "available['interstitial']=false;" + AD
                    + "onAdFailedToLoad('interstitial', 'ERROR_CODE_NO_FILL')", pageGot(0));
            ads.cache("rewarded");
            assertEquals(AD + "available['rewarded']=false;" + AD
                    + "onAdFailedToLoad('rewarded', 'ERROR_CODE_NO_FILL')", pageGot(0));
            assertFalse(ads.isAvailable("rewarded"));
        } finally {
            fl2.noFill.clear();
        }
        // errorCodeToString maps 0, 1 and 2 to named codes; an unmapped code such as 4 gives the
        // fixed text UNKNOW ERROR.
        assertEquals("ERROR_CODE_INTERNAL_ERROR", AdsBridge.errorCodeToString(ads, 0));
        assertEquals("ERROR_CODE_INVALID_REQUEST", AdsBridge.errorCodeToString(ads, 1));
        assertEquals("ERROR_CODE_NETWORK_ERROR", AdsBridge.errorCodeToString(ads, 2));
        assertEquals("UNKNOW ERROR", AdsBridge.errorCodeToString(ads, 4));
    }

    @Test
    public void configGivesTestDevicesAndAdTypes() {
        // Test mode off a "sdk" build: the upper-case MD5 of ANDROID_ID ("abc"), leading zeros kept.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        // Keys are unquoted and strings single-quoted, which org.json's parser accepts; type
        // matching ignores case (Interstitial becomes interstitial), and the banner entry is left
        // out of the ads map.
        JsonUtils.sdkConfig = "{android:{AdMob:{test:true,gdpr:true,ads:{Big:{type:'Interstitial',id:'u1'},"
                + "b:{type:'banner',id:'u2'},v:{type:'rewarded_video',id:'u3'}}}}}";
        AdsBridge bridge = new AdsBridge(activity.webView, activity);
        assertArrayEquals(new String[] {"90DAD17FCFF9DC007EECF3757E79146E"}, bridge.testDeviceIds);
        assertTrue(bridge.gdpr);
        assertEquals("interstitial", bridge.ads.get("Big").type);
        assertNull(bridge.ads.get("b"));
        assertTrue(AdsBridge.isRewardedVideo(bridge, "v"));

        // With test off, testdevice is split on commas and trimmed: 'A, B' gives A and B.
        JsonUtils.sdkConfig = "{android:{AdMob:{test:false,testdevice:'A, B',ads:{}}}}";
        assertArrayEquals(new String[] {"A", "B"}, new AdsBridge(activity.webView, activity).testDeviceIds);
        // The simulator id is replaced by a fixed upper-case hex id.
        JsonUtils.sdkConfig = "{android:{AdMob:{test:false,testdevice:'kGADSimulatorID',ads:{}}}}";
        assertArrayEquals(new String[] {"B3EEABB8EE11C2BE770B684D95219ECB"},
                new AdsBridge(activity.webView, activity).testDeviceIds);
        // A blank list gives null, not an empty array; a missing ads object makes the constructor
        // throw.
        JsonUtils.sdkConfig = "{android:{AdMob:{test:false,testdevice:' ',ads:{}}}}";
        assertNull(new AdsBridge(activity.webView, activity).testDeviceIds);
        JsonUtils.sdkConfig = "{android:{AdMob:{test:false}}}";
        try {
            new AdsBridge(activity.webView, activity);
            fail("missing ads");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void idfaComesFromTheDevicesAdvertisingId() throws InterruptedException {
        IdfaBridge idfa = (IdfaBridge) shadowOf(activity.webView).getJavascriptInterface("IdfaBridge");
        // The id arrives asynchronously; polling every 10 ms for up to 500 rounds allows about
        // five seconds before the test fails on the empty value.
        for (int i = 0; i < 500 && "".equals(idfa.getIdfa()); i++) {
            Thread.sleep(10);
        }
        String id = idfa.getIdfa();
        // The id must be 36 characters of lower-case hex and dashes, and a second bridge must
        // report the same id.
        assertTrue(id.matches("[0-9a-f-]{36}"));
        IdfaBridge again = new IdfaBridge(activity.webView, activity);
        for (int i = 0; i < 500 && "".equals(again.getIdfa()); i++) {
            Thread.sleep(10);
        }
        assertEquals(id, again.getIdfa());
    }

    @Test
    public void adjustSendsEventsWithRevenue() {
        AdjustBridge adjust = (AdjustBridge) shadowOf(activity.webView).getJavascriptInterface("AdjustBridge");
        adjust.init("apptoken", "sandbox", "VERBOSE");
        adjust.logEvent("ev1");
        adjust.logPurchase("buy1", "order-7", 2.5f, "EUR");
        String sent = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            // Each log line gets a trailing newline, so the ev1 check proves that plain event has
            // no revenue part.
            sent += item.msg + "\n";
        }
        assertTrue(sent, sent.contains("app token apptoken, environment sandbox"));
        assertTrue(sent, sent.contains("event: token ev1, environment sandbox\n"));
        assertTrue(sent, sent.contains("event: token buy1, environment sandbox, revenue 2.5 EUR, order id order-7"));
    }
}
