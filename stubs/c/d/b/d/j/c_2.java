// Stand-in for Google Play services' Task completion listener.
package c.d.b.d.j;

public interface c_2<T> {
    void a(g<T> task);
}
