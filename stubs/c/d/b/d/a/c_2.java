// Stand-in for the mobile ads SDK's ad listener: every event is a no-op until overridden.
package c.d.b.d.a;

public abstract class c_2 {
    public void w() {}        // loaded
    public void n(int code) {} // failed to load
    public void A() {}        // opened
    public void h() {}        // closed
    public void v() {}        // left the application
}
