/*
 * Base for activities that show a JavaScript-enabled WebView filling the screen and expose Java
 * objects to it. Subclasses call addBridge once onCreate has built webView. The bridges list is
 * then used to pass each activity result to all of them. mainHandler is bound to the main looper,
 * so work can be posted to the WebView's thread.
 */
package app.webview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.jsbridge.WebBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the page in a WebView and hands activity results on to the bridges added to it.
 */
public abstract class WebActivity extends Activity {

    public WebView webView;
    public Handler mainHandler;
    /**
     * Filled by addBridge in registration order and walked by onActivityResult.
     */
    public final List<WebBridge> bridges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
    }

    /**
     * The page reaches the bridge under its class's simple name.
     */
    public void addBridge(WebBridge bridge) {
        bridges.add(bridge);
        webView.addJavascriptInterface(bridge, bridge.getClass().getSimpleName());
    }

    public boolean isDebugBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The receiver that scheduled notifications are broadcast to.
     */
    public abstract Class<? extends BroadcastReceiver> getNotificationReceiverClass();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every bridge sees every result; picking out its own request code is left to each bridge.
        for (WebBridge bridge : bridges) {
            bridge.onInviteResult(requestCode);
            bridge.handleActivityResult(requestCode, data);
        }
    }
}
