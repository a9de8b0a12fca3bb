/*
 * Receives the callbacks of the rewarded ad that AdsBridge.cache sets up and mirrors them to the
 * page under bridge.currentAd.name. Six of the eight callbacks copy bridge.rewardedAd.a() into
 * currentAd.available and post script setting sdkbox.PluginSdkboxAds.available for that name; all
 * of those except the completion callback also call a named handler. The listener reads rewardedAd
 * and currentAd from the bridge at call time, so reports follow whichever rewarded name cache
 * handled last.
 */
package app.bridge;

import android.os.RemoteException;
import android.util.Log;

import c.d.b.d.g.a.ah;
import c.d.b.d.g.a.pk2;
import c.d.b.d.g.a.tg;

import app.util.StringUtils;

public class RewardedVideoListener implements c.d.b.d.a.b0.b_2 {
    public final AdsBridge bridge;

    public RewardedVideoListener(AdsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void u0() {
        // Only debug builds build this log line; a RemoteException from A() is logged and leaves
        // responseInfo null before the adapter class name is read.
        if (bridge.activity.isDebugBuild()) {
            StringBuilder sb = StringUtils.newBuilder("Rewarded onRewardedVideoAdLoaded ").append(bridge.rewardedAd.a())
                    .append(" mediation ");
            String adapterClassName = null;
            pk2 responseInfo;
            try {
                tg adService = bridge.rewardedAd.a;
                if (adService != null) {
                    responseInfo = adService.A();
                } else {
                    responseInfo = null;
                }
            } catch (RemoteException e) {
                c.d.b.d.c.a_2.o3("#007 Could not call remote method.", e);
                responseInfo = null;
            }
            c.d.b.d.a.q info = c.d.b.d.a.q.a(responseInfo);
            try {
                adapterClassName = info.a.s();
            } catch (RemoteException e) {
                c.d.b.d.c.a_2.c3("Could not forward getMediationAdapterClassName to ResponseInfo.", e);
            }
            StringUtils.logAppend(sb, adapterClassName, AdsBridge.TAG);
        }
        // For name reward and a loaded ad this posts
        // sdkbox.PluginSdkboxAds.available['reward']=true;sdkbox.PluginSdkboxAds.onAdLoaded('reward').
        bridge.currentAd.available = bridge.rewardedAd.a();
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(bridge.currentAd.name).append("']=").append(bridge.currentAd.available).append(";sdkbox.PluginSdkboxAds.onAdLoaded('").append(bridge.currentAd.name).append("')").toString());
    }

    @Override
    public void l0() {
        Log.d(AdsBridge.TAG, "Rewarded onRewardedVideoAdClosed " + bridge.rewardedAd.a());

        bridge.currentAd.available = bridge.rewardedAd.a();
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(bridge.currentAd.name).append("']=").append(bridge.currentAd.available).append(";sdkbox.PluginSdkboxAds.onAdClosed('").append(bridge.currentAd.name).append("')").toString());
    }

    @Override
    public void v0(ah rewardItem) {
        Log.d(AdsBridge.TAG, "Rewarded onRewarded " + bridge.rewardedAd.a());

        bridge.currentAd.available = bridge.rewardedAd.a();
        // The result of b() is written inside quotes and a() bare, so onReward receives the name,
        // a string and a value whose text must form a valid script literal.
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(bridge.currentAd.name).append("']=").append(bridge.currentAd.available).append(";sdkbox.PluginSdkboxAds.onReward('").append(bridge.currentAd.name).append("', '").append(rewardItem.b()).append("', ").append(rewardItem.a()).append(")").toString());
    }

    @Override
    public void n0() {
        Log.d(AdsBridge.TAG, "Rewarded onRewardedVideoAdOpened " + bridge.rewardedAd.a());

        bridge.currentAd.available = bridge.rewardedAd.a();
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(bridge.currentAd.name).append("']=").append(bridge.currentAd.available).append(";sdkbox.PluginSdkboxAds.onAdOpened('").append(bridge.currentAd.name).append("')").toString());
    }

    @Override
    public void G() {
        // Only logged; the page is not told when playback starts.
        Log.d(AdsBridge.TAG, "Rewarded onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d(AdsBridge.TAG, "Rewarded onRewardedVideoCompleted " + bridge.rewardedAd.a());

        bridge.currentAd.available = bridge.rewardedAd.a();
        // Refreshes available but calls no handler; the script ends after the assignment.
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(bridge.currentAd.name).append("']=").append(bridge.currentAd.available).append(";").toString());
    }

    @Override
    public void m0() {
        Log.d(AdsBridge.TAG, "Rewarded onRewardedVideoAdLeftApplication");

        // Calls the handler only and leaves available unchanged.
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.onAdLeftApplication('").append(bridge.currentAd.name).append("')").toString());
    }

    @Override
    public void g0(int errorCode) {
        Log.d(AdsBridge.TAG, "Rewarded onRewardedVideoAdFailedToLoad - " + errorCode);

        // The raw code goes to the log and the mapped name to the page, so code 1 becomes
        // onAdFailedToLoad('reward', 'ERROR_CODE_INVALID_REQUEST').
        bridge.currentAd.available = bridge.rewardedAd.a();
        String errorName = AdsBridge.errorCodeToString(bridge, errorCode);
        bridge.postToWebView(StringUtils.newBuilder("sdkbox.PluginSdkboxAds.available['").append(bridge.currentAd.name).append("']=").append(bridge.currentAd.available).append(";sdkbox.PluginSdkboxAds.onAdFailedToLoad('").append(bridge.currentAd.name).append("', '").append(errorName).append("')").toString());
    }
}
