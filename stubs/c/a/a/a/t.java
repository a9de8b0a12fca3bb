// Stand-in for the Play Billing client: its billing results.
package c.a.a.a;

import android.os.Bundle;

public final class t {
    public static final g c_4 = a(3, "Billing service unavailable on device.");
    public static final g d = a(5, "Client is already in the process of connecting to billing service.");
    public static final g g_3 = a(5, "SKU type can't be empty.");
    public static final g h = a(-2, "Client does not support extra params.");
    public static final g j = a(6, "Service error.");
    public static final g k = a(0, "");
    public static final g l = a(-1, "Service connection is disconnected.");
    public static final g m = a(-3, "Timeout communicating with service.");
    public static final g n = a(-2, "Client does not support subscriptions.");
    public static final g o = a(-2, "Client does not support subscriptions update.");

    static g a(int code, String message) {
        g.a_2 builder = g.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }

    /** The result that a billing service response carries. */
    static g a(Bundle response) {
        return a(c.d.b.d.g.h.b_2.a(response, "BillingClient"), c.d.b.d.g.h.b_2.e(response, "BillingClient"));
    }
}
