// Stand-in for Google sign-in's silent sign-in. With no server to make a new ID token, it hands
// back the kept account while its token is unexpired and was given for the same server client id;
// otherwise a sign-in is required (status 4).
package c.d.b.d.b.a.d.c;

import android.content.Context;

import c.d.b.d.b.a.d.b_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class h extends c.d.b.d.d.j.k.d_2<b_2> {
    private final Context context;
    private final GoogleSignInOptions options;

    public h(c.d.b.d.d.j.c_2 apiClient, Context context, GoogleSignInOptions options) {
        super(apiClient);
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        p kept = p.b(context);
        GoogleSignInAccount account = kept.b;
        boolean valid = account != null && kept.c_4 != null && c.d.b.d.c.a_2.N(kept.c_4.h, options.h)
                && System.currentTimeMillis() / 1000L < account.i;
        f(valid ? new b_2(account, Status.f) : new b_2(null, new Status(4)));
    }
}
