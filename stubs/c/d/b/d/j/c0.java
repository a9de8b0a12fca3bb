// Stand-in for Google Play services' Task implementation: completed once by its source, then
// hands itself to the queued listeners.
package c.d.b.d.j;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class c0<T> extends g<T> {
    /** The listeners waiting for completion. */
    public final a0<T> b = new a0<>();
    private boolean complete;
    private T result;
    private Exception failure;

    synchronized void c(T value, Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        failure = error;
    }

    /** Whether the task is complete. */
    public synchronized boolean l() {
        return complete;
    }

    @Override
    public synchronized <X extends Throwable> T i(Class<X> failureType) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failureType.isInstance(failure)) {
            throw failureType.cast(failure);
        }
        if (failure != null) {
            // Play services wraps such failures in RuntimeExecutionException, a RuntimeException
            // subclass; here it is a plain RuntimeException.
            throw new RuntimeException(failure);
        }
        return result;
    }

    /** Hands the task to the queued listeners if it is complete. */
    public void r() {
        if (l()) {
            b.a(this);
        }
    }

    /** No stand-in cancels a task, so this listener is never called. */
    public c0<T> a(Executor executor, b_2 listener) {
        return this;
    }

    /** Calls the listener on the executor with the failure, if the task fails. */
    public c0<T> b(Executor executor, d_2 listener) {
        b.b(new r<T>(executor, task -> {
            Exception error;
            synchronized (this) {
                error = failure;
            }
            if (error != null) {
                listener.c(error);
            }
        }));
        r();
        return this;
    }

    /** Drops the held listeners when the activity stops. */
    public static final class a_2 extends LifecycleCallback {
        public final List<WeakReference<r<?>>> c = new ArrayList<>();

        public a_2(c.d.b.d.d.j.k.h fragment) {
            fragment.a("TaskOnStopCallback", this);
        }

        @Override
        public void b() {
            synchronized (c) {
                for (WeakReference<r<?>> reference : c) {
                    r<?> listener = reference.get();
                    if (listener != null) {
                        listener.b();
                    }
                }
                c.clear();
            }
        }
    }
}
