/*
 * Lets a web page load and show interstitial and rewarded ads by config name. Construction runs
 * loadConfig, which reads the android.AdMob section of the SDK config into testDeviceIds, gdpr and
 * the ads map, then registers a status listener and runs the ads setup unless a flag shows it
 * already began. The page calls cache(name) to request an ad and show(name) to display it, and
 * both post their work to activity.mainHandler. InterstitialListener and RewardedVideoListener set
 * AdInfo.available, which isAvailable reads, and post script back to the page. Interstitials are
 * kept per name, while a single rewardedAd and currentAd serve every rewarded name.
 */
package app.bridge;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import c.d.b.d.g.a.bl2;
import c.d.b.d.g.a.ch;
import c.d.b.d.g.a.ck2;
import c.d.b.d.g.a.cl2;
import c.d.b.d.g.a.dh;
import c.d.b.d.g.a.eh;
import c.d.b.d.g.a.fl2;
import c.d.b.d.g.a.hk;
import c.d.b.d.g.a.hl2;
import c.d.b.d.g.a.k0;
import c.d.b.d.g.a.kl2;
import c.d.b.d.g.a.pa;
import c.d.b.d.g.a.si2;
import c.d.b.d.g.a.tg;
import c.d.b.d.g.a.uh2;
import c.d.b.d.g.a.va;
import c.d.b.d.g.a.yh2;

import app.jsbridge.WebBridge;
import app.util.StringUtils;
import app.webview.JsonUtils;
import app.webview.WebActivity;

import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsBridge extends WebBridge {
    public static final String TAG = "AdsBridge";

    /**
     * One configured ad: name is its key under ads, type is the lowercased type string, id is the
     * config's id, and available stays false until a listener copies the ad's loaded state into
     * it.
     */
    public class AdInfo {
        public String name = "";
        public String type = "";
        public String id = "";
        public boolean available = false;
    }

    public boolean testMode = false;
    /**
     * Null leaves ad requests without test devices; loadConfig fills it from test mode or from the
     * testdevice entry.
     */
    public String[] testDeviceIds = null;
    /**
     * When true, both request kinds built in cache carry the extra npa=1.
     */
    public boolean gdpr = false;
    /**
     * The rewarded ad most recently passed to cache; RewardedVideoListener reports every callback
     * under its name.
     */
    public AdInfo currentAd = null;
    public HashMap<String, AdInfo> ads = new HashMap<>();
    /**
     * One ad object per interstitial name, replaced each time cache runs for that name; show looks
     * the object up here.
     */
    public HashMap<String, c.d.b.d.a.l> interstitialAds = new HashMap<>();
    public eh rewardedAd = null;

    public AdsBridge(WebView webview, WebActivity webActivity) {
        super(webview, webActivity);

        // JSON errors are rethrown unchecked, so a missing android, AdMob, test or ads key, or an
        // ad without type or id, makes construction fail.
        try {
            loadConfig();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Facebook ads test device
        AdSettings.addTestDevice("e8179631-e64c-410c-bc99-fb08733cf1fc");
    }

    @JavascriptInterface
    public void cache(final String name) {
        // An ad already marked available is not requested again, so repeated cache calls before
        // show do nothing; unknown names pass this check and are dropped inside the runnable.
        if (isAvailable(name)) {
            Log.d(TAG, String.format("cache name=%s isAvailable, avoid cache again.", name));
            return;
        }

        Log.d(TAG, "cache " + name);

        // The ad calls below run on the main thread because JavascriptInterface methods are called
        // on a WebView background thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // interstitial ad
                if (ads.get(name) != null && "interstitial".equals(ads.get(name).type)) {
                    c.d.b.d.a.l interstitialAd = new c.d.b.d.a.l(activity);
                    // The listener is attached before the id is set and the load starts, so load
                    // callbacks find it; it keys its reports by name.
                    interstitialAd.c(new InterstitialListener(AdsBridge.this, name, interstitialAd));
                    interstitialAd.d(ads.get(name).id);

                    c.d.b.d.a.e_2.a_2 adRequestBuilder = new c.d.b.d.a.e_2.a_2();
                    if (testDeviceIds != null) {
                        for (int i = 0, n = testDeviceIds.length; i < n; ++i) {
                            adRequestBuilder.b(testDeviceIds[i]);
                        }
                    }
                    Bundle extras = new Bundle();
                    if (gdpr) {
                        extras.putString("npa", "1");
                    }
                    adRequestBuilder.a(AdMobAdapter.class, extras);
                    adRequestBuilder.c("G");
                    interstitialAd.b(new c.d.b.d.a.e_2(adRequestBuilder));

                    // Stored under the name so show can find it; any previous object for this name
                    // is replaced.
                    interstitialAds.put(name, interstitialAd);
                }
                else if (isRewardedVideo(AdsBridge.this, name)) {
                    // Every RewardedVideoListener callback reads currentAd at call time, so after
                    // this assignment reports go under the name cached last.
                    currentAd = getAdInfo(AdsBridge.this, name);
                    final String adId = currentAd.id;

                    rewardedAd = fl2.f().b(activity);
                    RewardedVideoListener listener = new RewardedVideoListener(AdsBridge.this);
                    // hand the listener to the rewarded ad service
                    synchronized (rewardedAd.c_4) {
                        dh listenerWrapper = rewardedAd.d;
                        listenerWrapper.b = listener;
                        tg adService = rewardedAd.a;
                        if (adService != null) {
                            try {
                                adService.B0(listenerWrapper);
                            } catch (RemoteException e) {
                                c.d.b.d.c.a_2.o3("#007 Could not call remote method.", e);
                            }
                        }
                    }

                    Bundle extras = new Bundle();
                    bl2 builder = new bl2();
                    builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    if (testDeviceIds != null) {
                        for (int i = 0, n = testDeviceIds.length; i < n; ++i) {
                            String testDeviceId = testDeviceIds[i];
                            builder.d.add(testDeviceId);
                        }
                    }
                    if (gdpr) {
                        extras.putString("npa", "1");
                    }
                    builder.b.putBundle(AdMobAdapter.class.getName(), extras);
                    if (extras.getBoolean("_emulatorLiveAds")) {
                        builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
                    }
                    builder.n = "G";
                    cl2 request = new cl2(builder);
                    // load the rewarded ad through the remote service
                    synchronized (rewardedAd.c_4) {
                        tg adService = rewardedAd.a;
                        if (adService != null) {
                            try {
                                // adId was read from currentAd when the runnable began, and the
                                // request is sent only when adService is non-null; a
                                // RemoteException is logged and not rethrown.
                                uh2 requestParcel = yh2.a(rewardedAd.b, request);
                                adService.D3(new ch(requestParcel, adId));
                            } catch (RemoteException e) {
                                c.d.b.d.c.a_2.o3("#007 Could not call remote method.", e);
                            }
                        }
                    }
                }
            }
        };

        activity.mainHandler.post(runnable);
    }

    /**
     * Runs from the constructor and uses activity for the Android id lookup and the SDK setup, so
     * activity must already be set.
     */
    public final void loadConfig() throws JSONException {
        String config = JsonUtils.readSdkConfig();
        JSONObject json = new JSONObject(config);

        JSONObject platform = json.getJSONObject("android");
        JSONObject admob = platform.getJSONObject("AdMob");

        // test
        testMode = admob.getBoolean("test");
        // In test mode an emulator keeps the fixed id, while a real device gets an id derived from
        // ANDROID_ID; a Build.PRODUCT such as sdk_gphone_x86 matches the regex and counts as an
        // emulator.
        if (testMode) {
            String[] devices = { "B3EEABB8EE11C2BE770B684D95219ECB" };
            if (!Build.PRODUCT.matches(".*_?sdk_?.*"))
            {
                String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

                try {
                    java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                    byte[] bytes = md.digest(androidId.getBytes());
                    StringBuffer hex = new StringBuffer();
                    for (int i = 0; i < bytes.length; i++) {
                        // Each byte becomes two lowercase hex digits: & binds before |, so byte -1
                        // gives 0xFF|0x100 = 0x1ff, text 1ff, substring ff; byte 10 gives 0x10a,
                        // text 10a, substring 0a, which keeps the leading zero.
                        String s = Integer.toHexString(0xFF & bytes[i] | 0x100).substring(1, 3);
                        hex.append(s);
                    }
                    androidId = hex.toString();
                }
                catch (java.security.NoSuchAlgorithmException ex) {
                    androidId = null;
                }

                // The 32 hex digits are uppercased before they are used as the device id.
                androidId = androidId.toUpperCase();
                devices = new String[] { androidId };
            }

            testDeviceIds = devices;
        }
        // A non-blank testdevice replaces whatever test mode set, even when test is false. Entries
        // are split on commas and trimmed, so "A, B" yields "B".
        if (admob.has("testdevice")) {
            String testdevice = admob.getString("testdevice");
            if (!(testdevice == null || testdevice.trim().length() == 0))
            {
                if (testdevice.equals("kGADSimulatorID")) {
                    String[] devices = { "B3EEABB8EE11C2BE770B684D95219ECB" };
                    testDeviceIds = devices;
                }
                else {
                    // Outer spaces are trimmed and the comma pattern absorbs spaces around each
                    // comma, so " A , B " becomes the two ids A and B.
                    testDeviceIds = testdevice.trim().split("\\s*,\\s*");
                }

                for (int i = 0, n = testDeviceIds.length; i < n; ++i) {
                    Log.d(TAG, "device " + i + ": " + testDeviceIds[i]);
                }
            }
        }

        // gdpr
        if (admob.has("gdpr")) {
            // Without the key, gdpr keeps its false default.
            gdpr = admob.getBoolean("gdpr");
        }

        JSONObject ads = admob.getJSONObject("ads");

        Iterator<String> names = ads.keys();
        while (names.hasNext()) {
            String name = names.next();

            // Every ad value must be an object with string type and id; otherwise getJSONObject or
            // getString throws and construction fails.
            JSONObject ad = ads.getJSONObject(name);
            String type = ad.getString("type");
            // The type is matched here ignoring case and stored in lowercase, which cache() and
            // isRewardedVideo() compare against.
            if ("interstitial".equalsIgnoreCase(type) || "rewarded_video".equalsIgnoreCase(type)) {
                AdInfo adInfo = new AdInfo();
                adInfo.name = name;
                // Locale.ROOT keeps the lowercase result independent of the device locale, so
                // INTERSTITIAL still becomes interstitial under a Turkish locale.
                adInfo.type = type.toLowerCase(java.util.Locale.ROOT);
                adInfo.id = ad.getString("id");
                StringUtils.logAppend(StringUtils.newBuilder("loaded ").append(adInfo.type).append(" - "), adInfo.id, TAG);
                this.ads.put(name, adInfo);
            }
            else {
                Log.d(TAG, "invalid ad type: " + type);
            }
        }

        // Logs each entry of the status map; it is either queued below or called at once in the
        // branch that checks settingManager.e.
        c.d.b.d.a.w.c_2 listener = new c.d.b.d.a.w.c_2() {
            @Override
            public void a(c.d.b.d.a.w.b_2 status) {
                Map<String, c.d.b.d.a.w.a_2> adapterStatuses = status.a();
                Iterator<String> names = adapterStatuses.keySet().iterator();
                while (names.hasNext()) {
                    String name = names.next();
                    c.d.b.d.a.w.a_2 supportedAdapter = adapterStatuses.get(name);

                    Log.d(TAG, String.format("Adapter name: %s, Description: %s, Latency: %d",
                            name, supportedAdapter.d0(), supportedAdapter.e0()));
                }
            }
        };

        // register the initialization listener and start the mobile ads SDK once
        final fl2 settingManager = fl2.f();
        // Under the settingManager.b lock there are three cases: if d is set the listener is only
        // queued, else if e is set it gets settingManager.a() at once, else this call sets d,
        // queues the listener and runs the setup, so a later bridge reaching here after d is set
        // skips the setup.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                fl2.f().a.add(listener);
            } else if (settingManager.e) {
                listener.a(settingManager.a());
            } else {
                settingManager.d = true;
                fl2.f().a.add(listener);
                if (activity == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (pa.b == null) {
                        pa.b = new pa();
                    }
                    pa.b.a(activity, null);
                    settingManager.e(activity);
                    settingManager.c_4.O0(settingManager.new a_2(null));
                    settingManager.c_4.V4(new va());
                    settingManager.c_4.initialize();
                    ck2 service = settingManager.c_4;
                    Runnable runnable = () -> settingManager.b(activity);
                    service.L6(null, new c.d.b.d.e.b_2<>(runnable));
                    k0.a(activity);
                    c.d.b.d.g.a.x<Boolean> flag = k0.R2;
                    if (!si2.j.f.a(flag) && !settingManager.c().endsWith("0")) {
                        c.d.b.d.c.a_2.u3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new kl2(settingManager);
                        hk.b.post(new hl2(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    c.d.b.d.c.a_2.i3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }

    /**
     * Returns false for names not in ads, and for configured ads until a listener sets available.
     */
    @JavascriptInterface
    public boolean isAvailable(String name) {
        AdInfo ad = this.ads.get(name);
        return ad != null && ad.available;
    }

    @JavascriptInterface
    public void show(String name) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The availability check is made when the runnable runs on the main thread, not
                // when show is called.
                if (!isAvailable(name)) {
                    return;
                }

                AdInfo ad = ads.get(name);
                // ad.name equals the map key, so this finds the object cache stored; for a
                // rewarded name it is null and the block is skipped.
                c.d.b.d.a.l interstitialAd = ad == null ? null : interstitialAds.get(ad.name);
                if (interstitialAd != null) {
                    interstitialAd.f();
                }

                // rewardedAd belongs to the last cached rewarded name, which may differ from name
                // when several rewarded names are configured.
                if (rewardedAd != null && isRewardedVideo(AdsBridge.this, name)) {
                    synchronized (rewardedAd.c_4) {
                        tg adService = rewardedAd.a;
                        if (adService != null) {
                            try {
                                adService.show();
                            } catch (RemoteException e) {
                                c.d.b.d.c.a_2.o3("#007 Could not call remote method.", e);
                            }
                        }
                    }
                }
            }
        };

        activity.mainHandler.post(runnable);
    }

    /**
     * Exact match against the lowercased type stored by loadConfig; false for unknown names.
     */
    public static boolean isRewardedVideo(AdsBridge bridge, String name) {
        AdInfo ad = bridge.ads.get(name);
        return ad != null && "rewarded_video".equals(ad.type);
    }

    /**
     * Returns null for names not in ads; InterstitialListener dereferences the result directly,
     * which holds because cache only builds an interstitial for a name present in ads.
     */
    public static AdInfo getAdInfo(AdsBridge bridge, String name) {
        return bridge.ads.get(name);
    }

    /**
     * Maps codes 0 to 3 to names sent to the page in onAdFailedToLoad, for example 3 gives
     * ERROR_CODE_NO_FILL; any other code, negatives included, gives the default string.
     */
    public static String errorCodeToString(AdsBridge bridge, int code) {
        switch (code) {
            case 0:
                return "ERROR_CODE_INTERNAL_ERROR";
            case 1:
                return "ERROR_CODE_INVALID_REQUEST";
            case 2:
                return "ERROR_CODE_NETWORK_ERROR";
            case 3:
                return "ERROR_CODE_NO_FILL";
            default:
                return "UNKNOW ERROR";
        }
    }

}
