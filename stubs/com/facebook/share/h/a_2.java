// Stand-in for the Facebook SDK's game request dialog. Its screen answers as a person who backed
// out, unless a test's own call (nextRequestId) has the person send it; a request needs a message.
package com.facebook.share.h;

import android.app.Activity;

import com.facebook.FacebookException;
import com.facebook.share.g.c_2;

import java.util.List;

public final class a_2 extends com.facebook.internal.q<c_2, a_2.d_2> {
    /** A test's hand: the id of the request the person sends. */
    public static String nextRequestId;

    public a_2(Activity activity) {
    }

    public void f(com.facebook.internal.e_2 callbackManager, c.c.h<d_2> callback) {
        this.callback = callback;
    }

    @Override
    protected d_2 answer(c_2 content) {
        if (content.message == null) {
            throw new FacebookException("Argument 'message' cannot be null");
        }
        String requestId = nextRequestId;
        nextRequestId = null;
        return requestId == null ? null : new d_2(requestId, content.recipients);
    }

    /** The sent request: its id and recipients. */
    public static final class d_2 {
        public final String a;
        public final List<String> b;

        d_2(String requestId, List<String> recipients) {
            a = requestId;
            b = recipients;
        }
    }
}
