// Stand-in for Play in-app review: the review manager over the review service client.
package c.d.b.e.a.f;

import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    public final h a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public c_2(h a) {
        this.a = a;
    }
}
