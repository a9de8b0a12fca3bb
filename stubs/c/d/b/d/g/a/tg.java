// Stand-in for the rewarded video ad service, served by the plain stand-in ad network on the main looper.
package c.d.b.d.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class tg {
    /** Length of the video once shown; the reward comes at its end. */
    public static final long VIDEO_MS = 30000;
    /** The ad's screen closes this long after the video ends. */
    public static final long CLOSE_MS = 1000;

    dh listener;
    String unit;
    boolean loaded;

    public void B0(dh listener) throws RemoteException {
        this.listener = listener;
    }

    public void D3(ch request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            unit = request.unit;
            loaded = fl2.fills(unit);
            if (loaded) listener.b.u0(); else listener.b.g0(3);
        });
    }

    public void show() throws RemoteException {
        if (!loaded) return;
        loaded = false;
        ah reward = fl2.reward(unit);
        c.d.b.d.a.b0.b_2 l = listener.b;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(() -> {
            l.n0();
            l.G();
        });
        h.postDelayed(() -> {
            l.onRewardedVideoCompleted();
            l.v0(reward);
        }, VIDEO_MS);
        // The screen closes by itself here; in the real SDK the user closes it.
        h.postDelayed(l::l0, VIDEO_MS + CLOSE_MS);
    }

    public pk2 A() throws RemoteException {
        return new pk2(loaded ? AdMobAdapter.class.getName() : null);
    }
}
