// Stand-in for the Facebook SDK's login screen: it answers as a person who backed out, unless a
// test's own call (logIn) has the person log in. The host activity doesn't hand results to its
// callback manager, so the screen delivers its answer to the callback registered for the login
// request code when it finishes.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    static Intent next;

    /** A test's hand: the person logs in as userId and grants permissions (comma-separated). */
    public static void logIn(String userId, String token, String permissions) {
        next = new Intent().putExtra("user_id", userId).putExtra("access_token", token)
                .putExtra("granted_scopes", permissions).putExtra("expires_in", 60L * 24 * 3600);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = next;
        next = null;
        int result = data != null ? RESULT_OK : RESULT_CANCELED;
        setResult(result, data);
        finish();
        com.facebook.internal.e_2.d(com.facebook.login.p.i(), result, data);
    }
}
