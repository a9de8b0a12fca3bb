// Stand-in for Amazon In-App Purchasing (Appstore SDK): the receipt of a paid purchase.
package com.amazon.device.iap.model;

import org.json.JSONObject;

import java.util.Map;

public final class Receipt {
    private final String receiptId;
    private final String sku;

    /**
     * Appstore SDK receipts also carry a product type and a purchase date.
     */
    public Receipt(String receiptId, String sku) {
        this.receiptId = receiptId;
        this.sku = sku;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public JSONObject toJSON() {
        return new JSONObject(Map.of("receiptId", receiptId, "sku", sku));
    }
}
