/*
 * Receives the result of a consume request, clears the owner's consuming flag whatever the result,
 * and logs the code and message.
 */
package app.billing;

import app.util.StringUtils;

import c.a.a.a.g;

final public class ConsumeCallback implements c.a.a.a.j {
    public final PaymentsBridge owner;

    public ConsumeCallback(PaymentsBridge payments) {
        owner = payments;
    }

    public final void a(g result, String purchaseToken) {
        owner.consuming = false;
        StringUtils.logAppend(StringUtils.newBuilder("consume product response code:").append(result.a).append(";message="), result.b, PaymentsBridge.TAG);
    }
}
