// Stand-in for the Play Billing client: hands purchase updates to the app's purchases listener.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

public final class x extends BroadcastReceiver {
    public final w c_4;
    final i a;
    /** Registered. */
    public boolean b;

    x(w owner, i listener) {
        c_4 = owner;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        deliver(intent.getExtras());
    }

    /** Gives the listener the result and the purchases of a Play Store response. */
    void deliver(Bundle response) {
        a.a(t.a(response), new Purchase.a_2(response).a);
    }
}
