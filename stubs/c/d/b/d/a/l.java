// Stand-in for the mobile ads SDK's interstitial ad, served by the plain stand-in ad network.
package c.d.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.d.b.d.g.a.fl2;
import c.d.b.d.g.a.yh2;

public final class l {
    /** How long the ad's screen stays up once shown, before it closes. */
    public static final long SHOW_MS = 5000;

    final Context context;
    c_2 listener;
    String unit;
    boolean loaded;

    public l(Context context) {
        this.context = context;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void d(String adUnitId) {
        unit = adUnitId;
    }

    public void b(e_2 request) {
        yh2.a(context, request.a);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fl2.fills(unit);
            if (loaded) listener.w(); else listener.n(3);
        });
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        if (!loaded) {
            Log.w("Ads", "The interstitial has not loaded.");
            return;
        }
        loaded = false;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(listener::A);
        // Closed fires after the fixed SHOW_MS here, while in the ads SDK it fires when the user
        // dismisses the ad.
        h.postDelayed(listener::h, SHOW_MS);
    }
}
