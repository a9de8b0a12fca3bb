// Stand-in for the mobile ads SDK's client-side preparation step run before initialization.
package c.d.b.d.g.a;

import android.content.Context;

public final class pa {
    public static pa b;

    public void a(Context context, String appId) {
        // nothing to prepare in the stand-in
    }
}
