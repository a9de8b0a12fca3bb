// Stand-in for Play in-app review: the request for review info sent to the Play Store's service.
package c.d.b.e.a.f;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import c.d.b.e.a.d.k;
import c.d.b.e.a.h.m;

import com.google.android.play.core.review.ReviewInfo;

public final class f {
    final h client;
    final m<ReviewInfo> failure;
    final m<ReviewInfo> answer;

    public f(h client, m<ReviewInfo> failure, m<ReviewInfo> answer) {
        this.client = client;
        this.failure = failure;
        this.answer = answer;
    }

    // Sends the request; the service answers on the main thread.
    public void a(k service) {
        service.a(client.b, new Bundle(), new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                answer.b(new ReviewInfo((PendingIntent) data.getParcelable("confirmation_intent")));
            }
        });
    }

    public void b(Exception error) {
        failure.a.b(error);
    }
}
