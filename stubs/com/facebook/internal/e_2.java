// Stand-in for the Facebook SDK's callback manager: callbacks by request code, the ones registered
// on this manager and the static ones. The host activity hands it each result (a).
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class e_2 implements c.c.g {
    final Map<Integer, a> registered = new HashMap<>();
    static final Map<Integer, a> statics = new HashMap<>();

    public interface a {
        boolean a(int resultCode, Intent data);
    }

    public enum c_2 {
        Login, Share, GameRequest;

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

    /** Hands a result to the callback registered on this manager for its code, else the static one. */
    @Override
    public boolean a(int requestCode, int resultCode, Intent data) {
        a callback = registered.containsKey(requestCode) ? registered.get(requestCode) : statics.get(requestCode);
        return callback != null && callback.a(resultCode, data);
    }
}
