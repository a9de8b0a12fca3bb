// Stand-in for the Play Billing client: the task that asks the billing service for a buy intent.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {
    final d_2 client;
    final SkuDetails details;
    final String type;

    public n(d_2 client, SkuDetails details, String type) {
        this.client = client;
        this.details = details;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(client.e.getPackageName(), details.a(), type);
    }
}
