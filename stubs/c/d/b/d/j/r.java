// Stand-in for Google Play services' completion listener of a Task, called on its executor until
// dropped.
package c.d.b.d.j;

import java.util.concurrent.Executor;

public final class r<T> {
    private final Executor executor;
    private c_2<T> listener;

    public r(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(g<T> task) {
        executor.execute(() -> {
            c_2<T> current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.a(task);
            }
        });
    }

    /** Drops the listener. */
    public synchronized void b() {
        listener = null;
    }
}
