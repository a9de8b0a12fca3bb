// Stand-in for the Play Billing client: an item's details, read from the billing service's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    /**
     * The Play Billing library's SkuDetails also reads price, title and description.
     */
    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** The sku. */
    public String a() {
        return b.optString("productId");
    }

    /** The item type: "inapp" or "subs". */
    public String b() {
        return b.optString("type");
    }

    /** The sku's package name. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
