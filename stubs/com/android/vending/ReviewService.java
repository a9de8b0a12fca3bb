// Stand-in for the Play Store's in-app review service: answers a package's request with the
// intent of its review screen.
package com.android.vending;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import c.d.b.e.a.d.k;

/**
 * Unlike the real Play Store service, whose intent opens an in-app review card over the app, this
 * one's intent opens the package's store page.
 */
public class ReviewService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Remote();
    }

    final class Remote extends Binder implements k {
        Remote() {
            attachInterface(this, k.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void a(String packageName, Bundle extras, ResultReceiver callback) {
            Log.i("ReviewService", "review flow for " + packageName);
            Intent screen = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .setPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle answer = new Bundle();
            answer.putParcelable("confirmation_intent",
                    PendingIntent.getActivity(ReviewService.this, 0, screen, PendingIntent.FLAG_IMMUTABLE));
            callback.send(0, answer);
        }
    }
}
