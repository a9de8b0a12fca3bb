// Stand-in for the Facebook SDK's link share content: the link (a).
package com.facebook.share.g;

import android.net.Uri;

public final class g {
    public final Uri a;

    public g(b_2 builder, Object unused) {
        a = builder.a;
    }

    public static final class b_2 {
        public static final String g = "ShareLinkContent";
        public Uri a;
    }
}
