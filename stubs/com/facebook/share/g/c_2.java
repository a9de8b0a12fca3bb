// Stand-in for the Facebook SDK's game request content: data (a), recipients (b), message (c).
package com.facebook.share.g;

import java.util.List;

public final class c_2 {
    public final String data;
    public final List<String> recipients;
    public final String message;

    public c_2(c_3 builder, Object unused) {
        data = builder.a;
        recipients = builder.b;
        message = builder.c;
    }

    public static final class c_3 {
        public String a;
        public List<String> b;
        public String c;
    }
}
