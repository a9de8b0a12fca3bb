// Stand-in for the Facebook SDK's login result.
package com.facebook.login;

public final class y_2 {
    public final c.c.a_2 a;

    y_2(c.c.a_2 token) {
        a = token;
    }
}
