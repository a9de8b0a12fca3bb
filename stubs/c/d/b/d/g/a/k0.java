// Stand-in for the mobile ads SDK's flags: R2 = initialization functionality available.
package c.d.b.d.g.a;

import android.content.Context;

public final class k0 {
    public static final x<Boolean> R2 = new x<>(true);

    public static void a(Context context) {
        // flags keep their defaults in the stand-in
    }
}
