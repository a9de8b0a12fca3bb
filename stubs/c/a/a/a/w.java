// Stand-in for the Play Billing client: holds the receiver of the Play Store's purchase updates.
package c.a.a.a;

import android.content.Context;

public final class w {
    public final Context a;
    public final x b;

    w(Context context, i listener) {
        a = context;
        b = new x(this, listener);
    }
}
