// Stand-in for Play in-app review: a granted request, holding the review screen's intent.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {
    final PendingIntent confirmationIntent;

    public ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent a() {
        return confirmationIntent;
    }
}
