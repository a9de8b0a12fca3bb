// Stand-in for the Play Billing client: the task that asks the billing service for a buy intent
// with extra params.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class l implements Callable<Bundle> {
    final d_2 client;
    final SkuDetails details;
    final String type;

    public l(d_2 client, int apiVersion, SkuDetails details, String type, f params, Bundle extraParams) {
        this.client = client;
        this.details = details;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(client.e.getPackageName(), details.a(), type);
    }
}
