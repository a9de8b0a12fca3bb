// Stand-in for the Facebook SDK's access token tracker: tracks from its making, hearing the token
// manager's broadcast in the app, and reports each change (old, new).
package c.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class f {
    a_2 last = a_2.b();

    public f() {
        k.i.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                a_2 old = last;
                last = a_2.b();
                a(old, last);
            }
        }, new IntentFilter(a_2.CHANGED), Context.RECEIVER_NOT_EXPORTED);
    }

    public abstract void a(a_2 oldAccessToken, a_2 currentAccessToken);
}
