// Stand-in for Firebase Analytics: the entry point, one per application, over its measurement object.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import c.d.b.d.g.g.k0;

public final class FirebaseAnalytics {
    static FirebaseAnalytics instance;

    final Context app;
    public final k0 a = new k0();

    FirebaseAnalytics(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the cached instance in this stub, unlike
        // Firebase, which keeps returning the first instance it made.
        if (instance == null || instance.app != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    // Reports the screen shown (class defaults to the activity's); only taken on the main thread.
    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(k0.TAG, "setCurrentScreen must be called from the main thread");
            return;
        }
        String name = screenClass != null ? screenClass : activity.getClass().getSimpleName();
        a.c_4.execute(() -> a.send("screen_view " + screenName + " " + name));
    }
}
