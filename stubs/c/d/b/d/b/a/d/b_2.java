// Stand-in for Google sign-in's result: the account (null if none) and the status.
package c.d.b.d.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class b_2 {
    public final GoogleSignInAccount c;
    public final Status b;

    public b_2(GoogleSignInAccount account, Status status) {
        c = account;
        b = status;
    }
}
