// Stand-in for the mobile ads settings service: initializes the adapters and reports their status on the main looper.
package c.d.b.d.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.HashMap;
import java.util.Map;

public final class ck2 {
    fl2.a_2 listener;
    va creator;

    public void O0(fl2.a_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void V4(va creator) throws RemoteException {
        this.creator = creator;
    }

    public void initialize() throws RemoteException {
        long start = SystemClock.uptimeMillis();
        // Reports one adapter itself; the real service initializes each mediation adapter.
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, c.d.b.d.a.w.a_2> statuses = new HashMap<>();
            statuses.put(AdMobAdapter.class.getName(), new c.d.b.d.a.w.a_2(creator != null
                    ? "Ready" : "No adapter creator", (int) (SystemClock.uptimeMillis() - start)));
            listener.a(statuses);
        });
    }

    public void L6(String appId, c.d.b.d.e.b_2<Runnable> task) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(task.a);
    }
}
