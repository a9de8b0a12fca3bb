/*
 * Creates the owner's share dialog and message dialog for the given WebActivity. Each dialog is
 * registered against owner.callbackManager, the first with a ShareCallback and the second with a
 * GameRequestCallback. The order matters: the message dialog is created only after the share
 * dialog registers, so a rejected callback manager leaves messageDialog unset.
 */
package app.bridge;

import app.webview.WebActivity;

import com.facebook.FacebookException;

public final class ShareRegistrationTask implements Runnable {
    public final FacebookBridge owner;
    public final WebActivity activity;

    public ShareRegistrationTask(FacebookBridge owner, WebActivity webActivity) {
        this.owner = owner;
        this.activity = webActivity;
    }

    @Override
    public final void run() {
        owner.shareDialog = new com.facebook.share.h.b_2(activity);
        c.c.g callbackManager = owner.callbackManager;
        ShareCallback callback = new ShareCallback(owner);
        // Registration needs the concrete com.facebook.internal.e_2 type. Any other manager throws
        // FacebookException and aborts run() after shareDialog was already assigned.
        if (!(callbackManager instanceof com.facebook.internal.e_2)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        owner.shareDialog.i((com.facebook.internal.e_2) callbackManager, callback);
        owner.messageDialog = new com.facebook.share.h.a_2(activity);
        // The manager is read from owner again before the second type check.
        callbackManager = owner.callbackManager;
        GameRequestCallback requestCallback = new GameRequestCallback(owner);
        if (!(callbackManager instanceof com.facebook.internal.e_2)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        owner.messageDialog.f((com.facebook.internal.e_2) callbackManager, requestCallback);
    }
}
