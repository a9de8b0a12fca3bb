// Stand-in for the Facebook SDK's photo share content: its photos.
package com.facebook.share.g;

import java.util.ArrayList;
import java.util.List;

public final class u {
    public final List<t> photos;

    u(List<t> photos) {
        this.photos = photos;
    }

    public static final class b_2 {
        final List<t> photos = new ArrayList<>();

        public b_2 a(t photo) {
            photos.add(photo);
            return this;
        }

        public u c() {
            return new u(new ArrayList<>(photos));
        }
    }
}
