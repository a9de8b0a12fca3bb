package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Objects;

import app.util.StringUtils;

import c.a.a.a.g;

final public class SkuDetailsCallback implements c.a.a.a.m {
    public final PaymentsBridge owner;
    public final String productId;

    public SkuDetailsCallback(PaymentsBridge payments, String sku) {
        owner = payments;
        productId = sku;
    }

    public final void a(g response, List<SkuDetails> details) {
        PaymentsBridge owner = this.owner;
        String sku = this.productId;
        Objects.requireNonNull(owner);

        StringUtils.logAppend(new StringBuilder().append("querySkuDetailsAsync ").append(sku).append("response code = ").append(response.a).append("; message = "), response.b, PaymentsBridge.TAG);
        // Each returned detail is cached under detail.a() before the page is notified.
        // PurchaseResultRunnable later looks products up in this map.
        if (response.a == 0) {
            for(SkuDetails detail: details) {
                owner.skuDetails.put(detail.a(), detail);
            }
            owner.notifyProductDetails(sku, details);
        } else {
            // On failure the page receives the sku, the describeResult text and the URL-encoded
            // message.
            String answer = owner.describeResult(response);
            owner.webView.evaluateJavascript("cleverapps.payments.onProductRequestFailure('" + sku + "', '" + answer + "', '" +  owner.encodeUrl(response.b) + "')", null);
        }
    }
}
