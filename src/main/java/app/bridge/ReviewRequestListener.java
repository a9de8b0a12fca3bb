/*
 * Handles the completed review-info request for a ReviewBridge. On success it starts
 * PlayCoreDialogWrapperActivity, passing the review info's intent, the window's system UI flags
 * and a result receiver built around a new completion source. It then attaches a
 * ReviewFlowListener to that source's task. On failure it reports 'failure' to the web page
 * instead.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

public final class ReviewRequestListener implements c.d.b.e.a.h.a_2 {
    public final c.d.b.e.a.f.c_2 manager;
    public final ReviewBridge owner;

    public ReviewRequestListener(ReviewBridge owner, c.d.b.e.a.f.c_2 manager) {
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public final void a(c.d.b.e.a.h.p task) {
        Log.d(ReviewBridge.TAG, "requestReview - finish");
        // task.e() decides success, and only then is task.d() read and cast to ReviewInfo.
        if (task.e()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.d();
            Log.d(ReviewBridge.TAG, "launchReviewFlow - start");
            // Start the review flow through the Play Core dialog wrapper activity
            Activity activity = owner.activity;
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            c.d.b.e.a.h.m completionSource = new c.d.b.e.a.h.m<>();
            // The same completion source whose task gets the ReviewFlowListener below is handed to
            // the result receiver here, together with manager.b.
            intent.putExtra("result_receiver", new c.d.b.e.a.f.b_2(manager.b, completionSource));
            activity.startActivity(intent);
            c.d.b.e.a.h.p flowTask = completionSource.a;
            ReviewFlowListener listener = new ReviewFlowListener(owner);
            Executor executor = c.d.b.e.a.h.d_2.a;
            // The listener is wrapped with executor d_2.a and registered on the task's b before
            // c() is called.
            flowTask.b.a(new c.d.b.e.a.h.f<>(executor, listener));
            flowTask.c();
            return;
        }
        owner.postToWebView("NativeReview.onRequestReview('failure')");
    }
}
