// Stand-in for Google Play services' result status (a status code; 0 and below is success).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success. */
    public static final Status f = new Status(0);
    /** Internal error: the result carried no status. */
    public static final Status h = new Status(8);

    public final int c_4;

    public Status(int statusCode) {
        c_4 = statusCode;
    }

    /** Whether the status is a success. */
    public boolean r() {
        return c_4 <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + c_4 + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the code is written; the real Status also carries a message and a resolution
        // intent.
        out.writeInt(c_4);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
