// Stand-in for the Play Billing client: a purchase, read from the billing service's purchase JSON.
package com.android.billingclient.api;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final JSONObject c;

    /**
     * Takes no signature, unlike the Play Billing library's Purchase, which is built from the
     * purchase JSON and its signature.
     */
    public Purchase(String json) throws JSONException {
        a = json;
        c = new JSONObject(json);
    }

    /** The purchase token. */
    public String a() {
        return c.optString("purchaseToken");
    }

    /** The sku. */
    public String b() {
        return c.optString("productId");
    }

    /** The purchases of a billing service answer; none if it has no purchase list. */
    public static class a_2 {
        public final List<Purchase> a;

        public a_2(Bundle response) {
            List<String> data = response == null ? null : response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            a = data == null ? null : new ArrayList<>();
            if (data != null) {
                for (String json : data) {
                    try {
                        a.add(new Purchase(json));
                    } catch (JSONException ex) {
                        Log.w("BillingClient", "Got an exception trying to decode the purchase!", ex);
                    }
                }
            }
        }
    }
}
