// Stand-in for Google sign-in's store of the signed-in account and the options it was given for,
// kept in the app's SharedPreferences.
package c.d.b.d.b.a.d.c;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a single account and its options in SharedPreferences under the keys account and options,
 * so a new sign-in replaces the old one. The library's store works differently: it records the
 * default account's id and keeps each account and its options under keys built from that id.
 */
public final class p {
    public final GoogleSignInAccount b;
    public final GoogleSignInOptions c_4;

    private p(GoogleSignInAccount account, GoogleSignInOptions options) {
        b = account;
        c_4 = options;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    private static String s(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /** What the store holds now. */
    public static p b(Context context) {
        SharedPreferences prefs = prefs(context);
        String account = prefs.getString("account", null);
        try {
            JSONObject a = account == null ? null : new JSONObject(account);
            return new p(a == null ? null : new GoogleSignInAccount(s(a, "id"), s(a, "idToken"), s(a, "name"),
                    a.isNull("photo") ? null : Uri.parse(a.getString("photo")), a.getLong("expiry")),
                    c(prefs.getString("options", null)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the account as signed in with these options. */
    public static void a(Context context, GoogleSignInAccount account, GoogleSignInOptions options) {
        try {
            JSONObject a = new JSONObject().put("id", account.c_4).put("idToken", account.d).put("name", account.f)
                    .put("photo", account.g == null ? null : account.g.toString()).put("expiry", account.i);
            prefs(context).edit().putString("account", a.toString()).putString("options", d(options)).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The options as text (extensions left out). */
    static String d(GoogleSignInOptions options) {
        try {
            JSONArray scopes = new JSONArray();
            for (Scope scope : options.c_4) {
                scopes.put(scope.a);
            }
            JSONObject o = new JSONObject().put("scopes", scopes).put("e", options.e).put("f", options.f)
                    .put("g", options.g).put("h", options.h).put("i", options.i).put("k", options.k);
            if (options.d != null) {
                o.put("accountName", options.d.name).put("accountType", options.d.type);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The options from their text, or null. */
    public static GoogleSignInOptions c(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(text);
            JSONArray names = o.getJSONArray("scopes");
            ArrayList<Scope> scopes = new ArrayList<>();
            for (int n = 0; n < names.length(); n++) {
                scopes.add(new Scope(names.getString(n)));
            }
            Account account = o.has("accountName") ? new Account(o.getString("accountName"), o.getString("accountType")) : null;
            return new GoogleSignInOptions(3, scopes, account, o.getBoolean("e"), o.getBoolean("f"), o.getBoolean("g"),
                    s(o, "h"), s(o, "i"), new HashMap<>(), s(o, "k"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
