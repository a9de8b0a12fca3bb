// Stand-in for the mobile ads SDK's rewarded video ad: a lock, its service, context and listener wrapper.
package c.d.b.d.g.a;

import android.content.Context;

public final class eh {
    public final Object c_4 = new Object();
    public final dh d = new dh();
    public final tg a;
    public final Context b;

    eh(Context b, tg a) {
        this.b = b;
        this.a = a;
    }

    public boolean a() {
        synchronized (c_4) {
            return a.loaded;
        }
    }
}
