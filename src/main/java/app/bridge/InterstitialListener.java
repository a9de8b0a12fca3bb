/*
 * Receives the callbacks of one interstitial ad object built by AdsBridge.cache and mirrors them
 * to the page. Each of the five callbacks copies interstitialAd.a() into the AdInfo found by adId,
 * then posts script that sets sdkbox.PluginSdkboxAds.available for that key to the same value and
 * calls the handler named in its log line.
 */
package app.bridge;

import android.util.Log;

import app.util.StringUtils;

public class InterstitialListener extends c.d.b.d.a.c_2 {
    public final AdsBridge owner;
    /**
     * Holds the config name that cache passes, not the id from the config, so the AdInfo lookup
     * and every script key use that name.
     */
    public final String adId;
    public final c.d.b.d.a.l interstitialAd;

    public InterstitialListener(final AdsBridge owner, final String id, c.d.b.d.a.l interstitialAd) {
        this.owner = owner;
        this.adId = id;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void w() {
        Log.d(AdsBridge.TAG, "Interstitial onAdLoaded");
        AdsBridge.getAdInfo(owner, adId).available = interstitialAd.a();
        // For name inter and a loaded ad this posts
        // sdkbox.PluginSdkboxAds.available['inter']=true;sdkbox.PluginSdkboxAds.onAdLoaded('inter').
        owner.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(adId)
                .append("']=").append(interstitialAd.a())
                .append(";sdkbox.PluginSdkboxAds.onAdLoaded('").append(adId)
                .append("')").toString());
    }

    @Override
    public void n(int errorCode) {
        // The raw code is mapped first, so code 2 reaches the page as onAdFailedToLoad('inter',
        // 'ERROR_CODE_NETWORK_ERROR').
        String errorName = AdsBridge.errorCodeToString(owner, errorCode);
        Log.d(AdsBridge.TAG, "Interstitial onAdFailedToLoad " + errorName);

        AdsBridge.getAdInfo(owner, adId).available = interstitialAd.a();
        owner.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(adId)
                .append("']=").append(interstitialAd.a())
                .append(";sdkbox.PluginSdkboxAds.onAdFailedToLoad('").append(adId)
                .append("', '").append(errorName)
                .append("')").toString());
    }

    @Override
    public void A() {
        Log.d(AdsBridge.TAG, "Interstitial onAdOpened");

        // available is refreshed from a() on open, close and leave as well, not only on load, so
        // isAvailable follows the ad object's current value.
        AdsBridge.getAdInfo(owner, adId).available = interstitialAd.a();
        owner.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(adId)
                .append("']=").append(interstitialAd.a())
                .append(";sdkbox.PluginSdkboxAds.onAdOpened('").append(adId)
                .append("')").toString());
    }

    @Override
    public void h() {
        Log.d(AdsBridge.TAG, "Interstitial onAdClosed");

        AdsBridge.getAdInfo(owner, adId).available = interstitialAd.a();
        owner.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(adId)
                .append("']=").append(interstitialAd.a())
                .append(";sdkbox.PluginSdkboxAds.onAdClosed('").append(adId)
                .append("')").toString());
    }

    @Override
    public void v() {
        Log.d(AdsBridge.TAG, "Interstitial onAdLeftApplication");

        AdsBridge.getAdInfo(owner, adId).available = interstitialAd.a();
        owner.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(adId)
                .append("']=").append(interstitialAd.a())
                .append(";sdkbox.PluginSdkboxAds.onAdLeftApplication('").append(adId)
                .append("')").toString());
    }
}
