// Stand-in for Google sign-in's options: scopes, account, ID token / server auth code requests,
// server client id, hosted domain, extensions, log session id.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class GoogleSignInOptions {
    /** The scope an ID token request adds. */
    public static final Scope m = new Scope("openid");
    /** A scope that o includes, so it is dropped when both are asked for. */
    public static final Scope n = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope o = new Scope("https://www.googleapis.com/auth/games");
    /** The default: the user's id and basic profile. */
    public static final GoogleSignInOptions p = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(m, new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final ArrayList<Scope> c_4;
    public final Account d;
    /** ID token requested. */
    public final boolean e;
    /** Server auth code requested. */
    public final boolean f;
    /** Force a code for a refresh token. */
    public final boolean g;
    /** Server client id. */
    public final String h;
    /** Hosted domain. */
    public final String i;
    public final Map<Integer, c.d.b.d.b.a.d.c.a_2> j;
    /** Log session id. */
    public final String k;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, c.d.b.d.b.a.d.c.a_2> extensions, String logSessionId) {
        c_4 = scopes;
        d = account;
        e = idTokenRequested;
        f = serverAuthCodeRequested;
        g = forceCodeForRefreshToken;
        h = serverClientId;
        i = hostedDomain;
        j = extensions;
        k = logSessionId;
    }

    /** The extensions by type. */
    public static Map<Integer, c.d.b.d.b.a.d.c.a_2> s(Map<Integer, c.d.b.d.b.a.d.c.a_2> extensions) {
        return new HashMap<>(extensions);
    }

    /** The scopes. */
    public ArrayList<Scope> r() {
        return new ArrayList<>(c_4);
    }
}
