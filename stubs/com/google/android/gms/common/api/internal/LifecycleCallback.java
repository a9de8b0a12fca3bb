// Stand-in for Google Play services' activity lifecycle callbacks, held by a headless fragment.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.FragmentManager;

import c.d.b.d.d.j.k.h;

public abstract class LifecycleCallback {
    private static final String TAG = "LifecycleFragmentImpl";

    /** The activity's lifecycle fragment, added on first use. */
    public static h c(Activity activity) {
        FragmentManager fragments = activity.getFragmentManager();
        h fragment = (h) fragments.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new h();
            fragments.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** The activity stopped. */
    public void b() {
    }
}
