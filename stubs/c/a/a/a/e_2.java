// Stand-in for the Play Billing client: the listener of the billing setup.
package c.a.a.a;

public interface e_2 {
    void a(g result);
}
