// Stand-in for the Facebook SDK's share result: the post id.
package com.facebook.share;

public final class e_2 {
    public final String a;

    public e_2(String postId) {
        a = postId;
    }
}
