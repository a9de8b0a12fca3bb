// Stand-in for Google's sign-in screen. The person backs out (status 12501) unless a test sets
// nextAccount; then that account is kept as signed in with the request's options and returned.
// Started without an implementation (no Play services) it fails (status 12500).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import c.d.b.d.b.a.d.c.p;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInHubActivity extends Activity {
    /** The account the person signs in with at the next sign-in screen; used once. */
    public static GoogleSignInAccount nextAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Google's screen lets the person choose an account; this stub shows nothing and finishes
        // at once, signing in only with nextAccount.
        GoogleSignInAccount account = nextAccount;
        nextAccount = null;
        Intent result = new Intent();
        if ("com.google.android.gms.auth.NO_IMPL".equals(getIntent().getAction())) {
            result.putExtra("googleSignInStatus", new Status(12500));
            setResult(RESULT_CANCELED, result);
        } else if (account == null) {
            result.putExtra("googleSignInStatus", new Status(12501));
            setResult(RESULT_CANCELED, result);
        } else {
            p.a(this, account, p.c(getIntent().getStringExtra("config")));
            result.putExtra("googleSignInAccount", account);
            result.putExtra("googleSignInStatus", Status.f);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
