// Stand-in for Google Play services' optional pending result: a wrapped pending result.
package c.d.b.d.d.j.k;

import c.d.b.d.d.k.z;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class k<R> {
    private final BasePendingResult<R> result;

    public k(BasePendingResult<R> result) {
        this.result = result;
    }

    /** Hands the result to the listener once set. */
    public void b(z listener) {
        result.b(listener);
    }
}
