// Stand-in for the Play Billing client: the task that asks the billing service for a buy intent
// of a subscription replacing another.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class k implements Callable<Bundle> {
    final d_2 client;
    final SkuDetails details;

    public k(d_2 client, f params, SkuDetails details) {
        this.client = client;
        this.details = details;
    }

    @Override
    public Bundle call() {
        // Params' sku to replace is dropped, though Play Billing sends it.
        return client.store.getBuyIntent(client.e.getPackageName(), details.a(), "subs");
    }
}
