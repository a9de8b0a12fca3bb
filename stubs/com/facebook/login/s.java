// Stand-in for the Facebook SDK's login logger.
package com.facebook.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class s {
    public final com.facebook.appevents.t a = new com.facebook.appevents.t();
    /** The installed Facebook app's version, or null. */
    public final String c;

    public s(Context context) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        c = version;
    }

    /** The logging bundle of a login attempt. */
    public static Bundle b(String authId) {
        // Only the id and time are put; the real bundle also has result, error and extras keys.
        Bundle bundle = new Bundle();
        bundle.putString("0_auth_logger_id", authId);
        bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
        return bundle;
    }
}
