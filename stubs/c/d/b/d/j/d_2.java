// Stand-in for Google Play services' Task failure listener.
package c.d.b.d.j;

public interface d_2 {
    void c(Exception e);
}
