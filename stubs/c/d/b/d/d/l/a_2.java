// Stand-in for Google Play services' tagged logger.
package c.d.b.d.d.l;

import android.util.Log;

public final class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** Logs a debug message. */
    public void a(String message) {
        Log.d(tag, message);
    }
}
