// Stand-in for Google sign-in's map from the client's implementation kind (c() - 1) to the kind of
// sign-in intent built: 1 fallback, 2 Play services, 3 none.
package c.d.b.d.b.a.d;

public final class h {
    public static final int[] a = {1, 2, 3};
}
