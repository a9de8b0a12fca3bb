// Stand-in for Play in-app review: hears the end of the review flow from the dialog wrapper.
package c.d.b.e.a.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.d.b.e.a.h.m;

public final class b_2 extends ResultReceiver {
    final m<Void> completion;

    public b_2(Handler handler, m<Void> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.b(null);
    }
}
