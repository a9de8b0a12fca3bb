// Stand-in for a mobile ads SDK flag with its default value.
package c.d.b.d.g.a;

public final class x<T> {
    final T value;

    public x(T value) {
        this.value = value;
    }
}
