// Stand-in for Play in-app review: the error of a request made without the Play Store.
package c.d.b.e.a.f;

public final class e_2 extends Exception {
    public e_2() {
        super("Play Store not found");
    }
}
