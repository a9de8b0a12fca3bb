/*
 * Receives product details queried for one productId. On code 0 it caches each detail in the
 * owner's skuDetails map under detail.a() and forwards the list; on any other code it tells the
 * page which product failed, with the description and the encoded message.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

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
        StringUtils.logAppend(new StringBuilder().append("querySkuDetailsAsync ").append(productId).append("response code = ").append(response.a).append("; message = "), response.b, PaymentsBridge.TAG);
        if (response.a == 0) {
            for(SkuDetails detail: details) {
                // A later detail with the same key replaces the earlier one, and
                // PurchaseResultRunnable reads this map to build its success messages.
                owner.skuDetails.put(detail.a(), detail);
            }
            owner.notifyProductDetails(productId, details);
        } else {
            String answer = owner.describeResult(response);
            owner.webView.evaluateJavascript("cleverapps.payments.onProductRequestFailure('" + productId + "', '" + answer + "', '" +  owner.encodeUrl(response.b) + "')", null);
        }
    }
}
