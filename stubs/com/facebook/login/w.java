// Stand-in for the Facebook SDK's login manager (one per app): its login behaviour (a), its
// preferences (b_4), and the handling of the login screen's result: a login makes its token current.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.internal.m0;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class w {
    static w instance;

    final Context app = c.c.k.i;
    public o a = o.NATIVE_WITH_FALLBACK;
    public final SharedPreferences b_4 = app.getSharedPreferences("com.facebook.loginManager", 0);

    public static w a() {
        m0.h();
        // A new manager replaces the old one when the app context changes; the real getInstance
        // keeps one for the process.
        if (instance == null || instance.app != c.c.k.i) {
            instance = new w();
        }
        return instance;
    }

    /** Whether a permission is a publish or manage one. */
    public static boolean b(String permission) {
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    /** Logs the end of a login attempt. */
    public void c(Context context, p.e_2.b_2 code, Map<String, String> extras, Exception error, boolean tried, p.d_2 request) {
        Log.w("LoginManager", "login " + request.f + " ended " + code + " (screen tried: " + tried + ")", error);
    }

    boolean d(int resultCode, Intent data, c.c.h<y_2> callback) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (callback != null) {
                callback.c();
            }
            return true;
        }
        String scopes = data.getStringExtra("granted_scopes");
        c.c.a_2 token = new c.c.a_2(data.getStringExtra("access_token"), data.getStringExtra("user_id"),
                scopes.isEmpty() ? Collections.emptyList() : Arrays.asList(scopes.split(",")),
                System.currentTimeMillis() + 1000 * data.getLongExtra("expires_in", 0));
        // Only the token is made current; the real manager also fetches the profile.
        c.c.a_2.e(token);
        if (callback != null) {
            callback.a(new y_2(token));
        }
        return true;
    }
}
