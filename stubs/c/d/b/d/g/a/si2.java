// Stand-in for the mobile ads SDK's client singletons: f reads flag values.
package c.d.b.d.g.a;

public final class si2 {
    public static final si2 j = new si2();
    public final Flags f = new Flags();

    public static final class Flags {
        public <T> T a(x<T> flag) {
            return flag.value;
        }
    }
}
