// Stand-in for Play in-app review: a task, finished once with a result or an error.
package c.d.b.e.a.h;

public final class p<T> {
    public final i<T> b = new i<>();
    boolean complete;
    T result;
    Exception error;

    // Finishes the task unless it already is, then tells the waiting listeners.
    void set(T result, Exception error) {
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.error = error;
        }
        b.b(this);
    }

    // Fails the task.
    public void b(Exception error) {
        set(null, error);
    }

    // Tells the listeners added since it finished.
    public void c() {
        if (isComplete()) {
            b.b(this);
        }
    }

    synchronized boolean isComplete() {
        return complete;
    }

    // Whether it finished with a result.
    public synchronized boolean e() {
        return complete && error == null;
    }

    public synchronized T d() {
        if (error != null) {
            throw new RuntimeException(error);
        }
        return result;
    }
}
