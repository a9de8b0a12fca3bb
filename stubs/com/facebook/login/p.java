// Stand-in for the Facebook SDK's login client: the login request code, the request the login
// screen gets, and the result codes.
package com.facebook.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Set;

public final class p {
    /**
     * Fixed at 0xface here; the real SDK adds a request code offset that can be set at
     * initialization.
     */
    public static int i() {
        return com.facebook.internal.e_2.c_2.Login.a();
    }

    public static final class d_2 implements Parcelable {
        public final o b;
        public final Set<String> c;
        public final c_2 d;
        final String authType;
        final String applicationId;
        public final String f;
        public boolean g;

        public d_2(o behavior, Set<String> permissions, c_2 audience, String authType, String applicationId, String authId) {
            b = behavior;
            c = permissions;
            d = audience;
            this.authType = authType;
            this.applicationId = applicationId;
            f = authId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(b.name());
            out.writeStringList(new ArrayList<>(c));
            out.writeString(d.name());
            out.writeString(authType);
            out.writeString(applicationId);
            out.writeString(f);
            out.writeInt(g ? 1 : 0);
        }
    }

    public static final class e_2 {
        /**
         * The real enum also has SUCCESS and CANCEL.
         */
        public enum b_2 {
            ERROR
        }
    }
}
