/*
 * Starts the app: it reads the SDK config asset into JsonUtils.sdkConfig, registers each bridge
 * with the WebView under its class name, then loads index.html from assets. The sound and Facebook
 * bridges are also kept in fields because the lifecycle and result callbacks reach into them.
 * Pausing mutes sound, resuming restarts music and destroying releases the players. Activity
 * results go to every bridge through WebActivity first, then to Facebook's callback manager.
 */
package app.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import app.billing.PaymentsBridge;
import app.bridge.AdjustBridge;
import app.bridge.AdsBridge;
import app.bridge.AmazonIap;
import app.bridge.AnalyticsBridge;
import app.bridge.FacebookBridge;
import app.bridge.GoogleSignInBridge;
import app.bridge.IdfaBridge;
import app.bridge.ReviewBridge;
import app.bridge.ShareBridge;
import app.jsbridge.DeviceBridge;
import app.jsbridge.SoundBridge;
import app.jsbridge.StorageBridge;
import app.jsbridge.SystemBridge;
import app.notify.AppNotificationReceiver;
import app.notify.NotificationScheduler;
import app.webview.JsonUtils;
import app.webview.WebActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.cocos2dx.wordsoup.R;

/**
 * The launcher: makes every bridge, adds it to the WebView and loads the page from assets.
 */
public class PluginActivity extends WebActivity {

    /**
     * Kept after registration so onPause, onResume and onDestroy can drive its players and paused
     * flag.
     */
    private SoundBridge soundBridge;
    private FacebookBridge facebookBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config must be in place before any bridge is made, since bridges such as AdsBridge
        // read it in their constructors; a missing or unreadable asset ends the start with an
        // unchecked exception.
        try (InputStream in = getAssets().open("sdkbox_config.json")) {
            JsonUtils.sdkConfig = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Every bridge is added before loadUrl because the WebView injects interfaces into pages
        // loaded after they are added, so the first page sees them all.
        addBridge(new DeviceBridge(webView, this));
        addBridge(new SystemBridge(webView, this));
        addBridge(new StorageBridge(webView, this));
        soundBridge = new SoundBridge(webView, this);
        addBridge(soundBridge);
        addBridge(new NotificationScheduler(webView, this));
        addBridge(new ShareBridge(webView, this));
        addBridge(new PaymentsBridge(webView, this));
        addBridge(new AmazonIap(webView, this));
        addBridge(new AdsBridge(webView, this));
        addBridge(new IdfaBridge(webView, this));
        addBridge(new AdjustBridge(webView, this));
        addBridge(new AnalyticsBridge(webView, this));
        facebookBridge = new FacebookBridge(webView, this);
        addBridge(facebookBridge);
        addBridge(new GoogleSignInBridge(webView, this));
        addBridge(new ReviewBridge(webView, this));

        webView.loadUrl("file:///android_asset/index.html");
    }

    /**
     * Sound stays silent while the activity is paused: music pauses and new effects are dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Set before the music pauses, so effects asked for during the pause are dropped rather
        // than played.
        soundBridge.paused = true;
        if (soundBridge.musicPlayer != null && soundBridge.musicPlayer.isPlaying()) {
            soundBridge.musicPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        soundBridge.paused = false;
        // Music restarts only when a track has been set; effects are not resumed.
        if (soundBridge.musicPath != null) {
            soundBridge.musicPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released before the base class tears the activity down.
        soundBridge.releaseAll();
        super.onDestroy();
    }

    /**
     * The Facebook SDK's screens answer through its callback manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, which has already offered the result to every registered bridge.
        facebookBridge.callbackManager.a(requestCode, resultCode, data);
    }

    /**
     * The string resource of the server client id for Google sign-in.
     */
    public int getServerClientIdResId() {
        return R.string.server_client_id;
    }

    @Override
    public Class<? extends BroadcastReceiver> getNotificationReceiverClass() {
        return AppNotificationReceiver.class;
    }
}
