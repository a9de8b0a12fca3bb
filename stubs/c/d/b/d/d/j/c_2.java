// Stand-in for Google Play services' API client: it runs each call on the main looper, where the
// service's answer would arrive.
package c.d.b.d.d.j;

import android.os.Handler;
import android.os.Looper;

import c.d.b.d.d.j.k.d_2;

public final class c_2 {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Runs the call; returns it. */
    public <T extends d_2<?>> T a(T call) {
        // Runs calls locally; the real client sends them to Play services.
        main.post(call);
        return call;
    }
}
