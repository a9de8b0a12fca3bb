// Stand-in for the Facebook SDK's crash shield: an object that has thrown is shut off.
package com.facebook.internal.t0.i;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    static final Set<Object> crashed = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean b(Object o) {
        return crashed.contains(o);
    }

    public static void a(Throwable t, Object o) {
        crashed.add(o);
        Log.e("CrashShield", "shut off " + o, t);
    }
}
