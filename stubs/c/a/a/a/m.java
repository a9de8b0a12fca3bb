// Stand-in for the Play Billing client: the listener of an sku details query.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface m {
    void a(g result, List<SkuDetails> details);
}
