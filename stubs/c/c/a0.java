// Stand-in for the Facebook SDK's user settings: whether app events are logged automatically.
package c.c;

import android.content.pm.PackageManager;
import android.os.Bundle;

public final class a0 {
    /** On unless the app's manifest turns it off (meta-data com.facebook.sdk.AutoLogAppEventsEnabled). */
    public static boolean c() {
        try {
            Bundle meta = k.i.getPackageManager().getApplicationInfo(k.i.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || meta.getBoolean("com.facebook.sdk.AutoLogAppEventsEnabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
