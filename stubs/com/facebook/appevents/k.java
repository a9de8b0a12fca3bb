// Stand-in for the Facebook SDK's app events logger; making the first one starts the SDK with the
// app (the SDK's own start-up provider isn't rebuilt).
package com.facebook.appevents;

import android.content.Context;

public final class k {
    public final n a = new n();

    public static k b(Context context) {
        c.c.k.i = context.getApplicationContext();
        return new k();
    }
}
