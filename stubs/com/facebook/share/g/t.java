// Stand-in for the Facebook SDK's shared photo: its bitmap.
package com.facebook.share.g;

import android.graphics.Bitmap;

public final class t {
    public final Bitmap bitmap;

    t(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static final class b_2 {
        public Bitmap b;

        public t a() {
            return new t(b);
        }
    }
}
