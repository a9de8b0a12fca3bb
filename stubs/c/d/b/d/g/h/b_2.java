// Stand-in for the Play Billing client's helper: logging and reading the billing service's answers.
package c.d.b.d.g.h;

import android.os.Bundle;
import android.util.Log;

public final class b_2 {
    /** The response code of an answer; none means OK. */
    public static int a(Bundle response, String tag) {
        if (response == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return response.getInt("RESPONSE_CODE");
    }

    public static void c(String tag, String message) {
        Log.v(tag, message);
    }

    /** The debug message of an answer. */
    public static String e(Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
