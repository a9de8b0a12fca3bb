// Stand-in for the Facebook SDK's share dialog: the screen's result carries the post's id.
package com.facebook.share.h;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.e_2;

public final class b_2 extends com.facebook.internal.q<Object, e_2> {
    public b_2(Activity activity) {
        super(activity, com.facebook.internal.e_2.c_2.Share.a());
    }

    public void i(com.facebook.internal.e_2 callbackManager, c.c.h<e_2> callback) {
        register(callbackManager, callback);
    }

    @Override
    protected e_2 result(Intent data) {
        return new e_2(data.getStringExtra("post_id"));
    }
}
