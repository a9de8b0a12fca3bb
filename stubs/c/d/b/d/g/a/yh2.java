// Stand-in for the mobile ads SDK's request parcel factory; logs what the request would send.
package c.d.b.d.g.a;

import android.content.Context;
import android.util.Log;

public final class yh2 {
    public static uh2 a(Context context, cl2 request) {
        Log.d("Ads", "ad request from " + context.getPackageName() + ": test devices " + request.testDevices
                + ", extras " + request.extras + ", rating " + request.rating);
        return new uh2(context.getPackageName(), request);
    }
}
