/*
 * Ignores the finished task's outcome, logs, and always reports 'ok' to the web page through
 * owner.postToWebView.
 */
package app.bridge;

import android.util.Log;

public final class ReviewFlowListener implements c.d.b.e.a.h.a_2 {
    public final ReviewBridge owner;

    public ReviewFlowListener(ReviewBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.d.b.e.a.h.p task) {
        Log.d(ReviewBridge.TAG, "launchReviewFlow - finish");
        owner.postToWebView("NativeReview.onRequestReview('ok')");
    }
}
