// Stand-in for Play in-app review: a task's completion listener.
package c.d.b.e.a.h;

public interface a_2<T> {
    void a(p<T> task);
}
