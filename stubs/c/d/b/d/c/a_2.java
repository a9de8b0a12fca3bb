// Stand-in for the Google Play services helpers (argument checks, logging, component settings and
// task shortcuts) that the ads, sign-in and review code call by their shrunk names.
package c.d.b.d.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public final class a_2 {
    static final String TAG = "Ads";

    // Logs an error with its cause.
    public static void o3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    // Logs a warning.
    public static void u3(String message) {
        Log.w(TAG, message);
    }

    // Logs an informational message with its cause.
    public static void i3(String message, Throwable error) {
        Log.i(TAG, message, error);
    }

    // Logs a warning with its cause.
    public static void c3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    // Checks that a string is not empty and returns it.
    public static String p(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    // Checks an argument.
    public static void j(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    // Checks that a reference is not null and returns it.
    public static <T> T t(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    // Whether two references are equal (two nulls are).
    public static boolean N(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    // The ApiException for a failed status.
    public static com.google.android.gms.common.api.ApiException W(com.google.android.gms.common.api.Status status) {
        return new com.google.android.gms.common.api.ApiException(status);
    }

    // A task completed with this result.
    public static <R> c.d.b.d.j.g<R> U(R result) {
        c.d.b.d.j.h<R> source = new c.d.b.d.j.h<>();
        source.b(result);
        return source.a;
    }

    // A task failed with this exception.
    public static <R> c.d.b.d.j.g<R> T(Exception error) {
        c.d.b.d.j.h<R> source = new c.d.b.d.j.h<>();
        source.a(error);
        return source.a;
    }

    // Sets a component's enabled state unless it already has it.
    public static void Z(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
