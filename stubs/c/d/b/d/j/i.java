// Stand-in for Google Play services' Task executors: the main thread.
package c.d.b.d.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class i {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
