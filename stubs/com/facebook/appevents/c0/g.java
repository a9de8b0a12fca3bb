// Stand-in for the Facebook SDK's automatic purchase logging switch.
package com.facebook.appevents.c0;

import org.json.JSONObject;

public final class g {
    /** On when the app's settings on the Graph server (held under its app id) turn it on. */
    public static boolean a() {
        JSONObject settings = c.c.k.c_4 == null ? null : c.c.m.graph.get(c.c.k.c_4);
        return settings != null && settings.optBoolean("implicit_purchase_logging_enabled") && c.c.a0.c();
    }
}
