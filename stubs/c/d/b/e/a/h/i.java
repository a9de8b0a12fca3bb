// Stand-in for Play in-app review: a task's queue of waiting completion listeners.
package c.d.b.e.a.h;

import java.util.ArrayDeque;

public final class i<T> {
    final ArrayDeque<f<T>> waiting = new ArrayDeque<>();

    public synchronized void a(f<T> listener) {
        waiting.add(listener);
    }

    // Hands the finished task to each waiting listener, once.
    void b(p<T> task) {
        f<T> listener;
        while ((listener = next()) != null) {
            listener.a(task);
        }
    }

    synchronized f<T> next() {
        return waiting.poll();
    }
}
