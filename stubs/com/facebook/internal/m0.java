// Stand-in for the Facebook SDK's argument and state checks.
package com.facebook.internal;

import com.facebook.FacebookException;

public final class m0 {
    /** Checks that the SDK has started. */
    public static void h() {
        if (!c.c.k.g()) {
            throw new FacebookException("The SDK has not been initialized.");
        }
    }

    public static void f(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
