// Stand-in for the mobile ads SDK's rewarded video listener wrapper handed to the ad service.
package c.d.b.d.g.a;

public final class dh {
    public c.d.b.d.a.b0.b_2 b;
}
