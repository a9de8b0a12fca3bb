// Stand-in for the Facebook SDK's dialog base (share and game request dialogs). Showing (e) starts
// the dialog's screen, com.facebook.FacebookActivity, for a result under the dialog's request code;
// the result comes back through the callback manager to the callback registered for that code:
// the screen's answer, or cancelled when the person backed out. Content that the dialog can't take
// is answered as an error on the main looper, with no screen.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;

public abstract class q<C, R> {
    /** The automatic mode. */
    public static final Object d = new Object();

    final Activity activity;
    final int requestCode;
    c.c.h<R> callback;

    protected q(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public boolean a(C content, Object mode) {
        // Any non-null content counts as showable here; the real dialog also checks that some
        // route can show it.
        return content != null;
    }

    protected void register(e_2 callbackManager, c.c.h<R> callback) {
        this.callback = callback;
        callbackManager.a(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null) {
                callback.a(result(data));
            } else {
                callback.c();
            }
            return true;
        });
    }

    public void e(C content) {
        try {
            check(content);
        } catch (FacebookException error) {
            new Handler(Looper.getMainLooper()).post(() -> callback.b(error));
            return;
        }
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), requestCode);
    }

    /** Throws for content the dialog can't take. */
    protected void check(C content) {
    }

    /** The screen's answer, from its result. */
    protected abstract R result(Intent data);
}
