// Stand-in for Firebase Analytics: the measurement task that turns data collection on or off.
package c.d.b.d.g.g;

import android.util.Log;

public final class h implements Runnable {
    final k0 measurement;
    final Boolean enabled;

    public h(k0 measurement, Boolean enabled) {
        this.measurement = measurement;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        measurement.collectionEnabled = enabled;
        Log.i(k0.TAG, "collection enabled " + enabled);
    }
}
