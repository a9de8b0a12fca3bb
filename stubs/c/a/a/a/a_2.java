// Stand-in for the Play Billing client: the parameters of acknowledging a purchase.
package c.a.a.a;

public final class a_2 {
    /** The purchase token. */
    public String a;

    public a_2(Void none) {
    }
}
