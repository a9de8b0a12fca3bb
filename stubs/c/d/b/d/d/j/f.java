// Stand-in for Google Play services' pending result that its caller sets.
package c.d.b.d.d.j;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class f<R> extends BasePendingResult<R> {
    public f(c_2 apiClient) {
        super(apiClient);
    }
}
