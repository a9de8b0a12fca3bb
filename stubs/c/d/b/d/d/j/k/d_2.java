// Stand-in for Google Play services' API call: a pending result that the API client runs.
package c.d.b.d.d.j.k;

import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class d_2<R> extends BasePendingResult<R> implements Runnable {
    protected d_2(c.d.b.d.d.j.c_2 apiClient) {
        super(apiClient);
    }
}
