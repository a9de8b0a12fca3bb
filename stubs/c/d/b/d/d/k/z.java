// Stand-in for Google Play services' link from a pending sign-in result to a Task: a successful
// status gives the converted account, any other status the converted exception.
package c.d.b.d.d.k;

import c.d.b.d.b.a.d.b_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class z {
    private final c.d.b.d.j.h<GoogleSignInAccount> source;
    private final c.d.b.d.b.a.d.a_2.b_2 resultConverter;
    private final p.b_2 statusConverter;

    public z(c.d.b.d.d.j.k.k<?> pending, c.d.b.d.j.h<GoogleSignInAccount> source,
            c.d.b.d.b.a.d.a_2.b_2 resultConverter, p.b_2 statusConverter) {
        this.source = source;
        this.resultConverter = resultConverter;
        this.statusConverter = statusConverter;
    }

    /** The pending result is set. */
    public void a(Object result) {
        b_2 signInResult = (b_2) result;
        if (signInResult.b.r()) {
            source.b(resultConverter.a(signInResult));
        } else {
            source.a(statusConverter.a(signInResult.b));
        }
    }
}
