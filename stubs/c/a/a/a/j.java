// Stand-in for the Play Billing client: the listener of a consume request.
package c.a.a.a;

public interface j {
    void a(g result, String purchaseToken);
}
