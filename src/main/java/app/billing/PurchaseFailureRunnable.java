/*
 * Reports a failed purchase to the page through onPurchaseFailure, using the owner's description
 * of the stored result; as a Runnable it can be posted to run later.
 */
package app.billing;

import c.a.a.a.g;

final public class PurchaseFailureRunnable implements Runnable {
    public final g result;
    public final PaymentsBridge owner;

    public PurchaseFailureRunnable(PaymentsBridge payments, g result) {
        this.result = result;
        owner = payments;
    }

    public final void run() {
        String answer = owner.describeResult(result);
        owner.webView.evaluateJavascript("cleverapps.payments.onPurchaseFailure('" + answer + "')", null);
    }
}
