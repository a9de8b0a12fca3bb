// Stand-in for Google Play services' headless lifecycle fragment: holds callbacks by key and tells
// them when the activity stops.
package c.d.b.d.d.j.k;

import android.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.HashMap;
import java.util.Map;

public final class h extends Fragment {
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    /** The callback held under the key, or null. */
    public <T extends LifecycleCallback> T e(String key, Class<T> type) {
        return type.cast(callbacks.get(key));
    }

    public void a(String key, LifecycleCallback callback) {
        callbacks.put(key, callback);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only stop is forwarded here; the real fragment also forwards start, resume and destroy.
        for (LifecycleCallback callback : callbacks.values()) {
            callback.b();
        }
    }
}
