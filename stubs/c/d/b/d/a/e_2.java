// Stand-in for the mobile ads SDK's ad request and its builder (test devices, network extras, rating).
package c.d.b.d.a;

import android.os.Bundle;

import c.d.b.d.g.a.bl2;
import c.d.b.d.g.a.cl2;

public final class e_2 {
    public final cl2 a;

    public e_2(a_2 builder) {
        a = new cl2(builder.a);
    }

    public static final class a_2 {
        final bl2 a = new bl2();

        public void b(String testDevice) {
            a.d.add(testDevice);
        }

        public void a(Class<?> adapter, Bundle extras) {
            a.b.putBundle(adapter.getName(), extras);
        }

        public void c(String maxRating) {
            a.n = maxRating;
        }
    }
}
