// Stand-in for the Facebook SDK's callback: a success, b error, c cancel.
package c.c;

import com.facebook.FacebookException;

public interface h<T> {
    void a(T result);

    void b(FacebookException error);

    void c();
}
