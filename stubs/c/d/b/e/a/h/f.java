// Stand-in for Play in-app review: a completion listener with the executor it runs on.
package c.d.b.e.a.h;

import java.util.concurrent.Executor;

public final class f<T> {
    final Executor executor;
    final a_2<T> listener;

    public f(Executor executor, a_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(p<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
