// Stand-in for the Adjust SDK's event (token, revenue, currency, order id).
package com.adjust.sdk;

public final class AdjustEvent {
    final String token;
    Double revenue;
    String currency;
    String orderId;

    /**
     * Unlike the Adjust SDK, this keeps any token unchecked.
     */
    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
