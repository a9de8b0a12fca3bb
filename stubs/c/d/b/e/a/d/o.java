// Stand-in for Play in-app review: binds the Play Store's review service and hands it requests.
package c.d.b.e.a.d;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public final class o implements ServiceConnection {
    final Context context;
    final Intent intent;
    final List<c.d.b.e.a.f.f> pending = new ArrayList<>();
    k service;
    boolean bound;

    public o(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public void a(c.d.b.e.a.f.f request) {
        if (service != null) {
            request.a(service);
            return;
        }
        pending.add(request);
        if (!bound && !(bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE))) {
            for (c.d.b.e.a.f.f waiting : pending) {
                waiting.b(new IllegalStateException("review service not bound"));
            }
            pending.clear();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = (k) binder.queryLocalInterface(k.class.getName());
        for (c.d.b.e.a.f.f request : pending) {
            request.a(service);
        }
        pending.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        bound = false;
    }
}
