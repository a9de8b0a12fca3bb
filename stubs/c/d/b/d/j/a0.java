// Stand-in for Google Play services' queue of a Task's listeners.
package c.d.b.d.j;

import java.util.ArrayList;
import java.util.List;

public final class a0<T> {
    private final List<r<T>> listeners = new ArrayList<>();

    public synchronized void b(r<T> listener) {
        listeners.add(listener);
    }

    /** Hands the completed task to each queued listener, once. */
    void a(g<T> task) {
        List<r<T>> queued;
        synchronized (this) {
            queued = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (r<T> listener : queued) {
            listener.a(task);
        }
    }
}
