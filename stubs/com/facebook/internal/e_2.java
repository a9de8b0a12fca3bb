// Stand-in for the Facebook SDK's callback manager: callbacks by request code. The app's activity
// doesn't hand its results on to the manager, so the stand-in screens deliver theirs through d(),
// as the manager would: the callback registered on the manager first, else the static one.
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class e_2 implements c.c.g {
    static final Map<Integer, a> registered = new HashMap<>();
    static final Map<Integer, a> statics = new HashMap<>();

    public interface a {
        boolean a(int resultCode, Intent data);
    }

    public enum c_2 {
        Login;

        /** The request code: 0xface and up. */
        public int a() {
            return 0xface + ordinal();
        }
    }

    public void a(int requestCode, a callback) {
        registered.put(requestCode, callback);
    }

    public static void b(int requestCode, a callback) {
        statics.put(requestCode, callback);
    }

    /** Hands a screen's result to the callback for its request code. */
    public static boolean d(int requestCode, int resultCode, Intent data) {
        a callback = registered.containsKey(requestCode) ? registered.get(requestCode) : statics.get(requestCode);
        return callback != null && callback.a(resultCode, data);
    }
}
