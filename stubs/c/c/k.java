// Stand-in for the Facebook SDK's global state: logging behaviours (a), app id (c_4, read from the
// manifest when the SDK starts), the app's context (i, set when the SDK starts with the app, here
// when the first app events logger is made).
package c.c;

import android.content.Context;

import java.util.HashSet;

public final class k {
    public static final HashSet<s> a = new HashSet<>();
    public static String c_4;
    public static Context i;

    /** Whether the SDK has started. */
    public static boolean g() {
        return i != null;
    }
}
