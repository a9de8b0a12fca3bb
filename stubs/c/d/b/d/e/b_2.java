// Stand-in for the Play services object wrapper handed across to a service.
package c.d.b.d.e;

public final class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
