// Stand-in for Play in-app review: the source that finishes its task.
package c.d.b.e.a.h;

public final class m<T> {
    public final p<T> a = new p<>();

    public void b(T result) {
        a.set(result, null);
    }
}
