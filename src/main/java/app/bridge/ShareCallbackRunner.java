/*
 * Checks whether owner.messageDialog accepts the stored content with com.facebook.internal.q.d.
 * Only when a() returns true does it show the content with e(); otherwise nothing happens.
 */
package app.bridge;

public final class ShareCallbackRunner implements Runnable {
    public final FacebookBridge owner;
    public final com.facebook.share.g.c_2 content;

    public ShareCallbackRunner(FacebookBridge owner, com.facebook.share.g.c_2 content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        if (owner.messageDialog.a(content, com.facebook.internal.q.d)) {
            owner.messageDialog.e(content);
        }
    }
}
