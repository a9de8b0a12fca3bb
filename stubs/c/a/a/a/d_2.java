// Stand-in for the Play Billing client: the client, bound to the Play Store's billing service.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version. */
    public final String b = "3.0.3";
    public final w d;
    public final Context e;
    public a_2 g;
    /** Service supports subscriptions, their update, extra params, api 9. */
    public boolean h_3, i, j, k;
    /** Pending purchases enabled. */
    public final boolean n;
    /** Gets the purchase screen's answer from ProxyBillingActivity. */
    public final ResultReceiver p;
    final Handler main = new Handler(Looper.getMainLooper());
    /** The client's thread for billing service requests. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });
    InAppBillingService store;

    public d_2(boolean enablePendingPurchases, Context context, i listener) {
        n = enablePendingPurchases;
        e = context;
        d = new w(context, listener);
        p = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                d.b.deliver(resultData);
            }
        };
    }

    @Override
    public boolean b() {
        return a == 2 && store != null;
    }

    @Override
    public Purchase.a_2 c(String type) {
        return new Purchase.a_2(b() ? store.getPurchases(type) : null);
    }

    @Override
    public void a(c.a.a.a.a_2 params, b_2 listener) {
        // Unlike the Play Billing library, which refuses an empty purchase token or a service
        // without api 9 before sending anything, this stub sends every acknowledge request it gets
        // while connected.
        if (!b()) {
            listener.a(t.l);
        } else if (e(() -> {
            g result = t.a(store.acknowledgePurchase(params.a));
            main.post(() -> listener.a(result));
            return null;
        }, 30000L, () -> listener.a(t.m)) == null) {
            listener.a(g());
        }
    }

    /** Hands a failed billing flow's result to the purchases listener. */
    public void d(g result) {
        d.b.a.a(result, null);
    }

    /** Runs task on the client's thread; onTimeout runs on the main thread if it takes too long. */
    public <T> Future<T> e(Callable<T> task, long timeout, Runnable onTimeout) {
        Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException ex) {
            c.d.b.d.g.h.b_2.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        main.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                c.d.b.d.g.h.b_2.f("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    /** The result of a request that could not be scheduled. */
    public g g() {
        return a == 0 || a == 3 ? t.l : t.j;
    }

    public final class a_2 implements ServiceConnection {
        final e_2 listener;

        public a_2(e_2 listener, Void none) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            store = (InAppBillingService) service;
            int version = 9;
            while (version >= 3 && store.isBillingSupported(version, "subs") != 0) {
                version--;
            }
            h_3 = version >= 3;
            i = version >= 5;
            j = version >= 6;
            k = version >= 9;
            a = 2;
            listener.a(t.k);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            store = null;
            a = 0;
        }
    }
}
