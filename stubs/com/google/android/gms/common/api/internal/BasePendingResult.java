// Stand-in for Google Play services' pending result: set once, then handed to its listeners.
package com.google.android.gms.common.api.internal;

import c.d.b.d.d.k.z;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePendingResult<R> {
    private R result;
    private final List<z> listeners = new ArrayList<>();

    /**
     * The client is ignored here; the real class takes its looper to deliver callbacks.
     */
    protected BasePendingResult(c.d.b.d.d.j.c_2 apiClient) {
    }

    /** Sets the result and hands it to each listener. */
    public final void f(R value) {
        List<z> waiting;
        synchronized (this) {
            if (result != null) {
                throw new IllegalStateException("Result has already been set");
            }
            result = value;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (z listener : waiting) {
            listener.a(value);
        }
    }

    /** Hands the result to the listener now if set, else when it is. */
    public final void b(z listener) {
        R value;
        synchronized (this) {
            value = result;
            if (value == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.a(value);
    }
}
