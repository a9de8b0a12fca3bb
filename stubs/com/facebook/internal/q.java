// Stand-in for the Facebook SDK's dialog base (share and game request dialogs). The stand-in
// screens take any content of their dialog's kind; show (e) answers the registered callback on the
// main looper: the screen's result, cancelled when it has none, or its error.
package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;

public abstract class q<C, R> {
    /** The automatic mode. */
    public static final Object d = new Object();

    protected c.c.h<R> callback;

    public boolean a(C content, Object mode) {
        return content != null;
    }

    public void e(C content) {
        Runnable answer;
        try {
            R result = answer(content);
            answer = result == null ? callback::c : () -> callback.a(result);
        } catch (FacebookException error) {
            answer = () -> callback.b(error);
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The person's answer to the screen: a result, or null for backing out. */
    protected abstract R answer(C content);
}
