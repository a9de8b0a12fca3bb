/*
 * Reads the Google Play services advertising ID for the owner's activity and stores it in
 * owner.idfa, then logs it. Any of the three caught failures is only logged and leaves owner.idfa
 * unchanged.
 */
package app.bridge;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetcher implements Runnable {
    public final IdfaBridge owner;

    public AdvertisingIdFetcher(IdfaBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // getAdvertisingIdInfo is a blocking call, so this runnable belongs on a background
            // thread. A null Info result stores null as the id.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(owner.activity);
            owner.idfa = advertisingIdInfo != null ? advertisingIdInfo.getId() : null;
            Log.d(IdfaBridge.TAG, "receive idfa " + owner.idfa);
        } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Log.e(IdfaBridge.TAG, "error get idfa", e);
        }
    }
}
