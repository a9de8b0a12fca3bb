// Stand-in for the Facebook SDK's game request dialog: a request needs a message; the screen's
// result carries the sent request's id.
package com.facebook.share.h;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.share.g.c_2;

public final class a_2 extends com.facebook.internal.q<c_2, a_2.d_2> {
    public a_2(Activity activity) {
        super(activity, com.facebook.internal.e_2.c_2.GameRequest.a());
    }

    public void f(com.facebook.internal.e_2 callbackManager, c.c.h<d_2> callback) {
        register(callbackManager, callback);
    }

    @Override
    protected void check(c_2 content) {
        if (content.message == null) {
            throw new FacebookException("Argument 'message' cannot be null");
        }
    }

    @Override
    protected d_2 result(Intent data) {
        return new d_2(data.getStringExtra("request"));
    }

    /** The sent request: its id. */
    public static final class d_2 {
        public final String a;

        d_2(String requestId) {
            a = requestId;
        }
    }
}
