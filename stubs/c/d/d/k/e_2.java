// Stand-in for Firebase Crashlytics: records caught exceptions by logging what it would send.
package c.d.d.k;

import android.util.Log;

public final class e_2 {
    static final e_2 instance = new e_2();

    public static e_2 a() {
        return instance;
    }

    // Records a caught exception.
    public void b(Throwable error) {
        Log.e("Crashlytics", "recordException", error);
    }
}
