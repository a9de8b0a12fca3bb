// Stand-in for Google sign-in's signed-in account: id, ID token, display name, photo, token expiry.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    /** The user id. */
    public final String c_4;
    /** The ID token. */
    public final String d;
    /** The display name. */
    public final String f;
    /** The photo. */
    public final Uri g;
    /** When the ID token expires, in seconds since the epoch. */
    public final long i;

    /**
     * Holds only these five fields; the real account also has the email, server auth code and
     * granted scopes.
     */
    public GoogleSignInAccount(String id, String idToken, String displayName, Uri photoUrl, long expirationTimeSecs) {
        c_4 = id;
        d = idToken;
        f = displayName;
        g = photoUrl;
        i = expirationTimeSecs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(c_4);
        out.writeString(d);
        out.writeString(f);
        out.writeString(g == null ? null : g.toString());
        out.writeLong(i);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String id = in.readString(), idToken = in.readString(), name = in.readString(), photo = in.readString();
            return new GoogleSignInAccount(id, idToken, name, photo == null ? null : Uri.parse(photo), in.readLong());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
