/*
 * Reports one purchase result to the page. Code 1 is a cancel; any other nonzero code is a
 * failure, and code 7 first consumes the listed purchases and the owner's pendingSku. Code 0 with
 * purchases merges them into the owner, consumes each, and sends one success message per purchase
 * built from the cached product details.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

import c.a.a.a.g;

final public class PurchaseResultRunnable implements Runnable {
    public final List<Purchase> purchases;
    public final PaymentsBridge owner;
    public final g result;

    public PurchaseResultRunnable(PaymentsBridge payments, g result, List<Purchase> purchases) {
        this.result = result;
        this.purchases = purchases;
        owner = payments;
    }

    public final void run() {
        int responseCode = result.a;
        StringUtils.logAppend(new StringBuilder().append("handlePurchaseResult:").append(responseCode).append("; message="), result.b, PaymentsBridge.TAG);
        // Code 1 stops here, so a cancel never reaches the consume or failure steps.
        if (1 == responseCode) {
            Log.i(PaymentsBridge.TAG, "User canceled the purchase");
            owner.webView.evaluateJavascript("cleverapps.payments.onPurchaseCancelled()", null);
        } else {
            // After the code 7 consumes, the failure report below still runs and describes code 7.
            if (7 == responseCode && purchases != null) {
                for(Purchase purchase: purchases) {
                    owner.consumePurchase(purchase);
                }
                owner.consumeProduct(owner.pendingSku);
            }

            if (responseCode != 0)  {
                String answer = owner.describeResult(result);
                owner.webView.evaluateJavascript("cleverapps.payments.onPurchaseFailure('" + answer + "')", null);
            } else {
                // A zero code with a null list gets a fixed failure text instead of a description.
                if (purchases == null) {
                    owner.webView.evaluateJavascript("cleverapps.payments.onPurchaseFailure('purchase failed')", null);
                } else {
                    owner.mergePurchases(purchases);
                    for(Purchase purchase: purchases) {
                        owner.consumePurchase(purchase);
                        try {
                            String productId = purchase.b();
                            SkuDetails skuDetails = owner.skuDetails.get(productId);
                            String productName = owner.getProductName(productId);
                            // The message is the cached product JSON with name added and the
                            // parsed purchase added as receipt, passed through owner.encodeUrl
                            // before it is quoted into the script.
                            JSONObject json = new JSONObject(skuDetails.a);
                            json.put("name", productName);
                            JSONObject purchaseObject = new JSONObject(purchase.a);
                            json.put("receipt", purchaseObject);
                            owner.webView.evaluateJavascript("cleverapps.payments.onPurchaseSuccess('" + owner.encodeUrl(json.toString()) + "')", null);
                            Log.d(PaymentsBridge.TAG, "notifyPurchaseSuccess " + purchase.a);
                        } catch(JSONException error) {
                            Log.e(PaymentsBridge.TAG, "notifyPurchaseSuccess error", error);
                        }
                    }
                }
            }
        }
    }
}
