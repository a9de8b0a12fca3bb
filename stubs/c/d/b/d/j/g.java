// Stand-in for Google Play services' Task: a result or an exception, once complete.
package c.d.b.d.j;

public abstract class g<T> {
    /** The result; throws the failure if it is of the given type. */
    public abstract <X extends Throwable> T i(Class<X> failureType) throws X;
}
