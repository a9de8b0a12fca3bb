// Stand-in for the Facebook SDK's login callback as registered on the callback manager.
package com.facebook.login;

import android.content.Intent;

public final class t implements com.facebook.internal.e_2.a {
    final w manager;
    final c.c.h<y_2> callback;

    public t(w manager, c.c.h<y_2> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return manager.d(resultCode, data, callback);
    }
}
