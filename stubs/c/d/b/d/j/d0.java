// Stand-in for Google Play services' Task listener flag (read, not used, by the app).
package c.d.b.d.j;

public final class d0 {
    public static final int a = 0;
}
