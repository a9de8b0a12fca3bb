// Stand-in for the Facebook SDK's share API: posts the content through the Graph server with the
// current token, and answers the callback with the new post's id or the server's error.
package com.facebook.share;

import android.os.Bundle;

import com.facebook.FacebookException;

public final class a_2 {
    public static void i(Object content, c.c.h<e_2> callback) {
        Bundle params = new Bundle();
        if (content instanceof com.facebook.share.g.g) {
            params.putString("link", String.valueOf(((com.facebook.share.g.g) content).a));
        }
        // Photo content sends no image data here; the real share uploads each photo.
        String edge = content instanceof com.facebook.share.g.u ? "me/photos" : "me/feed";
        new c.c.m(c.c.a_2.b(), edge, params, c.c.r.POST, response -> {
            if (response.c_4 != null) {
                callback.b(new FacebookException(response.c_4.a()));
            } else {
                callback.a(new e_2(response.b.optString("id")));
            }
        }).e();
    }
}
