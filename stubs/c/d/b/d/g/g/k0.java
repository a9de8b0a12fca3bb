// Stand-in for Firebase Analytics' measurement object: works on its own thread and logs what it
// would send (also kept in order in sent).
package c.d.b.d.g.g;

import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class k0 {
    public static final String TAG = "FA";

    // The measurement's worker thread.
    public final ExecutorService c_4 = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "measurement");
        thread.setDaemon(true);
        return thread;
    });
    public volatile Boolean collectionEnabled;
    public final List<String> sent = new CopyOnWriteArrayList<>();

    public void send(String what) {
        Log.i(TAG, "send " + what);
        sent.add(what);
    }

    // Logs an event with a copy of its parameters; the flags and timestamp are passed through.
    public void e(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        // The origin, both flags and the timestamp go unused here; only the name and parameters
        // reach the log.
        c_4.execute(() -> {
            TreeMap<String, Object> values = new TreeMap<>();
            for (String key : copy.keySet()) {
                values.put(key, copy.get(key));
            }
            send(name + " " + values);
        });
    }
}
