// Stand-in for the mobile ads SDK's rewarded video ad listener.
package c.d.b.d.a.b0;

import c.d.b.d.g.a.ah;

public interface b_2 {
    void u0();                        // loaded
    void n0();                        // opened
    void G();                         // started
    void onRewardedVideoCompleted();
    void v0(ah reward);               // rewarded
    void l0();                        // closed
    void m0();                        // left the application
    void g0(int code);                // failed to load
}
