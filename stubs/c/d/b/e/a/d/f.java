// Stand-in for Play in-app review: its tagged logger.
package c.d.b.e.a.d;

import android.util.Log;

import java.util.Locale;

public final class f {
    final String tag;

    public f(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String format, Object[] args) {
        Log.println(priority, "PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }
}
