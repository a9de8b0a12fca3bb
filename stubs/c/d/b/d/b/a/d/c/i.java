// Stand-in for Google sign-in's helper: its logger and the sign-in screen's intent.
package c.d.b.d.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class i {
    public static final c.d.b.d.d.l.a_2 a = new c.d.b.d.d.l.a_2("GoogleSignInCommon");

    /** The sign-in screen's intent for these options. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setClass(context, SignInHubActivity.class)
                .putExtra("config", p.d(options));
    }
}
