// Stand-in for the mobile ads SDK's response info, wrapping the service's answer.
package c.d.b.d.a;

import c.d.b.d.g.a.pk2;

public final class q {
    public final pk2 a;

    q(pk2 a) {
        this.a = a;
    }

    public static q a(pk2 info) {
        return new q(info);
    }
}
