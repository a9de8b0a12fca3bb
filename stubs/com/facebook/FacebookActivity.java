// Stand-in for the Facebook SDK's screen (login, share and game request dialogs): it sets its
// result and finishes as a person who backed out, unless a test's own call (logIn, post,
// sendRequest) has the person go through. Android hands the result to the activity that started it.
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

    /** A test's hand: the person shares, making the post postId. */
    public static void post(String postId) {
        next = new Intent().putExtra("post_id", postId);
    }

    /** A test's hand: the person sends the game request requestId. */
    public static void sendRequest(String requestId) {
        next = new Intent().putExtra("request", requestId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = next;
        next = null;
        setResult(data != null ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
