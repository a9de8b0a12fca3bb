// Stand-in for the Facebook SDK's app events logger; making the first one with an app starts the
// SDK with it (the SDK's own start-up provider isn't rebuilt), reading the app id from the manifest.
package com.facebook.appevents;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class k {
    public final n a = new n();

    public static k b(Context context) {
        Context app = context.getApplicationContext();
        if (c.c.k.i != app) {
            c.c.k.i = app;
            try {
                Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                c.c.k.c_4 = meta == null ? null : meta.getString("com.facebook.sdk.ApplicationId");
            } catch (PackageManager.NameNotFoundException e) {
                c.c.k.c_4 = null;
            }
        }
        return new k();
    }
}
