package app.bridge;

import app.webview.WebActivity;

import com.facebook.FacebookException;

/**
 * Creates both dialogs and registers their callbacks on the bridge's callbackManager.
 */
public final class ShareRegistrationTask implements Runnable {
    public final FacebookBridge owner;
    public final WebActivity shareCallback;

    public ShareRegistrationTask(FacebookBridge owner, WebActivity webActivity) {
        this.owner = owner;
        this.shareCallback = webActivity;
    }

    @Override
    public final void run() {
        FacebookBridge bridge = this.owner;
        WebActivity webActivity = this.shareCallback;
        bridge.shareDialog = new com.facebook.share.h.b_2(webActivity);
        c.c.g callbackManager = bridge.callbackManager;
        ShareCallback callback = new ShareCallback(bridge);
        // callbackManager must be com.facebook.internal.e_2. Otherwise this throws after
        // shareDialog is assigned, with no callback registered and messageDialog not yet created.
        if (!(callbackManager instanceof com.facebook.internal.e_2)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        bridge.shareDialog.i((com.facebook.internal.e_2) callbackManager, callback);
        bridge.messageDialog = new com.facebook.share.h.a_2(webActivity);
        // Reads the field again rather than reusing the earlier local.
        callbackManager = bridge.callbackManager;
        GameRequestCallback requestCallback = new GameRequestCallback(bridge);
        if (!(callbackManager instanceof com.facebook.internal.e_2)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        bridge.messageDialog.f((com.facebook.internal.e_2) callbackManager, requestCallback);
    }
}
