// Stand-in for the Play Billing client: the listener of an acknowledge request.
package c.a.a.a;

public interface b_2 {
    void a(g result);
}
