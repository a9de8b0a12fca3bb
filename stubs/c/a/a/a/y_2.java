// Stand-in for the Play Billing client: the task that queries sku details from the billing service.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class y_2 implements Callable<Void> {
    final d_2 client;
    final String type;
    final List<String> skus;
    final m listener;

    /** skuPackageName: none is asked here. */
    public y_2(d_2 client, String type, List<String> skus, String skuPackageName, m listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        // All skus go to the service in one call, while the Play Billing library splits them into
        // batches of 20.
        Bundle response = client.store.getSkuDetails(type, skus);
        g result = t.a(response);
        List<SkuDetails> details = null;
        if (result.a == 0) {
            details = new ArrayList<>();
            for (String json : response.getStringArrayList("DETAILS_LIST")) {
                details.add(new SkuDetails(json));
            }
        }
        List<SkuDetails> answer = details;
        client.main.post(() -> listener.a(result, answer));
        return null;
    }
}
