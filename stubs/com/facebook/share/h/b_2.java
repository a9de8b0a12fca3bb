// Stand-in for the Facebook SDK's share dialog. Its screen answers as a person who backed out,
// unless a test's own call (nextPostId) has the person post.
package com.facebook.share.h;

import android.app.Activity;

import com.facebook.share.e_2;

public final class b_2 extends com.facebook.internal.q<Object, e_2> {
    /** A test's hand: the id of the post the person makes. */
    public static String nextPostId;

    public b_2(Activity activity) {
    }

    public void i(com.facebook.internal.e_2 callbackManager, c.c.h<e_2> callback) {
        this.callback = callback;
    }

    @Override
    protected e_2 answer(Object content) {
        String postId = nextPostId;
        nextPostId = null;
        return postId == null ? null : new e_2(postId);
    }
}
