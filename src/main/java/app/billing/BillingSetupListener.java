/*
 * Turns the result of billing setup into a call on the page: code 0 reports success, and any other
 * code reports failure with the owner's description of the result.
 */
package app.billing;

import android.util.Log;

import c.a.a.a.e_2;
import c.a.a.a.g;

public class BillingSetupListener implements e_2 {
    public final PaymentsBridge owner;

    public BillingSetupListener(PaymentsBridge payments) {
        owner = payments;
    }

    public void a(g response) {
        int code = response.a;
        String message = response.b;
        Log.d(PaymentsBridge.TAG, "onBillingSetupFinished: code=" + code + "; message=" + message);
        if (code == 0) {
            // Clearing clientStatus drops any text left by an earlier failed setup, since the
            // failure branch fills it with the code and message.
            owner.clientStatus = "";
            owner.webView.evaluateJavascript("cleverapps.payments.onInitialized(true)", null);
        } else {
            String answer = owner.describeResult(response);
            owner.clientStatus = "onBillingSetupFinished: code=" + code + "; message=" + message;
            owner.webView.evaluateJavascript("cleverapps.payments.onInitialized(false, '" + answer + "')", null);
        }
    }
}
