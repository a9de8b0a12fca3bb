// Stand-in for Google Play services' converter from a failed status to its ApiException.
package c.d.b.d.d.k;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class p {
    public static final b_2 a = new b_2();

    public static final class b_2 {
        public ApiException a(Status status) {
            return c.d.b.d.c.a_2.W(status);
        }
    }
}
