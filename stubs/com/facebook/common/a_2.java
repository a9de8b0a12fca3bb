// Stand-in for two shrunk helpers that ended up under one name: the Facebook login logger lookup
// (a) and Google sign-in's store of the last signed-in account (r).
package com.facebook.common;

public final class a_2 {
    // Facebook login: the login logger for the app.
    public static com.facebook.login.s a(android.content.Context context) {
        return new com.facebook.login.s(context);
    }

    // Google sign-in: the account kept by the last sign-in, or null.
    public static com.google.android.gms.auth.api.signin.GoogleSignInAccount r(android.content.Context context) {
        return c.d.b.d.b.a.d.c.p.b(context).b;
    }
}
