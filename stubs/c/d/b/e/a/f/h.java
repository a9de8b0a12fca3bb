// Stand-in for Play in-app review: the client of the Play Store's review service; a is null when
// no installed service answers the binding.
package c.d.b.e.a.f;

import android.content.Context;
import android.content.Intent;

public final class h {
    public static final c.d.b.e.a.d.f c_4 = new c.d.b.e.a.d.f("ReviewService");
    public static final String ACTION = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";

    public final c.d.b.e.a.d.o a;
    public final String b;

    public h(Context context) {
        b = context.getPackageName();
        Intent intent = new Intent(ACTION).setPackage("com.android.vending");
        a = context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                ? null : new c.d.b.e.a.d.o(context, intent);
    }
}
