// Stand-in for Google Play services' failure of an API call, carrying its status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status b;

    public ApiException(Status status) {
        // The message is just the code; the real one also adds the status message.
        super(String.valueOf(status.c_4));
        b = status;
    }
}
