// Stand-in for Google Play services' Task cancellation listener.
package c.d.b.d.j;

public interface b_2 {
    void d();
}
