// Stand-in for the mobile ads SDK's main-thread handler.
package c.d.b.d.g.a;

import android.os.Handler;
import android.os.Looper;

public final class hk {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
