// Stand-in for the Facebook SDK's static login callback (the login manager without a callback).
package com.facebook.login;

import android.content.Intent;

public final class v implements com.facebook.internal.e_2.a {
    final w manager;

    public v(w manager) {
        this.manager = manager;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return manager.d(resultCode, data, null);
    }
}
