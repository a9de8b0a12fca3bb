// Stand-in for the Facebook SDK's access token and its manager: the current token is kept in the
// app's preferences, and a change is broadcast in the app to the token trackers (c.c.f).
package c.c;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    static final String CHANGED = "com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED";

    public final String f;
    public final String j;
    public final Set<String> c_4;
    final long expires;

    /** A token for userId with the granted permissions, good until expires (ms since the epoch). */
    public a_2(String token, String userId, Collection<String> permissions, long expires) {
        f = token;
        j = userId;
        c_4 = new HashSet<>(permissions);
        this.expires = expires;
    }

    /** Whether the token has expired. */
    public boolean d() {
        return System.currentTimeMillis() >= expires;
    }

    static SharedPreferences cache() {
        return k.i.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
    }

    /** The current token, or null. */
    public static a_2 b() {
        SharedPreferences cache = cache();
        String token = cache.getString("token", null);
        return token == null ? null : new a_2(token, cache.getString("user_id", ""),
                cache.getStringSet("permissions", new HashSet<>()), cache.getLong("expires", 0));
    }

    /** Whether there is a current token that hasn't expired. */
    public static boolean c() {
        a_2 token = b();
        return token != null && !token.d();
    }

    /** Sets (or with null clears) the current token and tells the trackers. */
    public static void e(a_2 token) {
        SharedPreferences.Editor editor = cache().edit().clear();
        if (token != null) {
            editor.putString("token", token.f).putString("user_id", token.j)
                    .putStringSet("permissions", token.c_4).putLong("expires", token.expires);
        }
        editor.apply();
        // This stub broadcasts on every call, even when the token is unchanged, while the Facebook
        // SDK broadcasts only on a change and through LocalBroadcastManager.
        k.i.sendBroadcast(new Intent(CHANGED).setPackage(k.i.getPackageName()));
    }
}
