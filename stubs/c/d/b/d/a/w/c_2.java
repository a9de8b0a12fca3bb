// Stand-in for the mobile ads SDK's initialization-complete listener.
package c.d.b.d.a.w;

public interface c_2 {
    void a(b_2 status);
}
