// Stand-in for the mobile ads SDK's built ad request.
package c.d.b.d.g.a;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class cl2 {
    final Set<String> testDevices;
    final Bundle extras;
    final String rating;

    public cl2(bl2 builder) {
        testDevices = new HashSet<>(builder.d);
        extras = new Bundle(builder.b);
        rating = builder.n;
    }
}
