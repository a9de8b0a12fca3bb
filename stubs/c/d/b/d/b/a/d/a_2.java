// Stand-in for Google sign-in's client: context, options, API client, and the sign-in
// implementation the device has.
package c.d.b.d.b.a.d;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {
    /** Turns a sign-in result into its account. */
    public static final b_2 i = new b_2();

    public final Context a;
    public final GoogleSignInOptions c_4;
    public final c.d.b.d.d.j.c_2 g = new c.d.b.d.d.j.c_2();

    public a_2(Context context, GoogleSignInOptions options) {
        a = context;
        c_4 = options;
    }

    /** 2: sign-in through Play services; 3: none, the device has no Play services. */
    public int c() {
        try {
            a.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 3;
        }
    }

    public static final class b_2 {
        public GoogleSignInAccount a(c.d.b.d.b.a.d.b_2 result) {
            return result.c;
        }
    }
}
