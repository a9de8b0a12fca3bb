// Stand-in for the mobile ads SDK's response info from the ad service.
package c.d.b.d.g.a;

import android.os.RemoteException;

public final class pk2 {
    final String adapter;

    pk2(String adapter) {
        this.adapter = adapter;
    }

    public String s() throws RemoteException {
        return adapter;
    }
}
