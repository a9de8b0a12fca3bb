// Stand-in for the Play Billing client: the parameters of consuming a purchase.
package c.a.a.a;

public final class h {
    /** The purchase token. */
    public String a;

    public h(Void none) {
    }
}
