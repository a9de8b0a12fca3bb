// Stand-in for Google Play services' TaskCompletionSource: completes its task.
package c.d.b.d.j;

public final class h<T> {
    public final c0<T> a = new c0<>();

    public void b(T result) {
        a.c(result, null);
        a.r();
    }

    public void a(Exception error) {
        a.c(null, error);
        a.r();
    }
}
