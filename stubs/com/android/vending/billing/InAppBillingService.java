// Stand-in for the Play Store's in-app billing service: a catalogue, the purchases owned and the
// purchase screen, which answers unpaid unless a test sets pays.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Binder {
    final Context context;
    final Map<String, JSONObject> catalogue = new HashMap<>();
    /** The purchases owned, by purchase token. */
    public final Map<String, JSONObject> owned = new LinkedHashMap<>();
    /** Set by a test: the person on the next purchase screen pays. */
    public boolean pays;
    /** The package and sku of the purchase screen to show. */
    String[] order;
    int orders;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    /** Puts an item ("inapp" or "subs") in the catalogue. */
    public synchronized void add(String sku, String type, String price, String title) throws JSONException {
        catalogue.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", price).put("title", title));
    }

    String typeOf(String sku) {
        JSONObject item = catalogue.get(sku);
        return item == null ? "" : item.optString("type");
    }

    static Bundle answer(int code, String message) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", code);
        answer.putString("DEBUG_MESSAGE", message);
        return answer;
    }

    /** This service speaks billing api versions up to 9. */
    public int isBillingSupported(int apiVersion, String type) {
        return apiVersion <= 9 ? 0 : 3;
    }

    /** The details of the skus of the type that the catalogue has. */
    public synchronized Bundle getSkuDetails(String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            if (typeOf(sku).equals(type)) {
                details.add(catalogue.get(sku).toString());
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    public synchronized Bundle getBuyIntent(String packageName, String sku, String type) {
        if (!typeOf(sku).equals(type)) {
            return answer(4, "Item is not available for purchase.");
        }
        for (JSONObject purchase : owned.values()) {
            if (purchase.optString("productId").equals(sku)) {
                return answer(7, "Item is already owned.");
            }
        }
        order = new String[] {packageName, sku};
        Bundle answer = answer(0, "");
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku),
                PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** The purchase screen's answer for the last buy intent: the purchase if the person pays. */
    public synchronized Bundle purchaseScreen() {
        String[] screen = order;
        order = null;
        if (screen == null) {
            return answer(6, "No purchase to show.");
        }
        if (!pays) {
            return answer(1, "User canceled.");
        }
        pays = false;
        Bundle answer = answer(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(buy(screen[0], screen[1]).toString())));
        return answer;
    }

    /** Records a paid purchase of sku by packageName as owned. */
    public synchronized JSONObject buy(String packageName, String sku) {
        try {
            JSONObject purchase = new JSONObject().put("orderId", "GPA." + ++orders).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false);
            owned.put(purchase.getString("purchaseToken"), purchase);
            return purchase;
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The purchases owned of the type. */
    public synchronized Bundle getPurchases(String type) {
        // Gives every owned purchase in one answer with no signature list or continuation token,
        // unlike the Play Store's billing service.
        ArrayList<String> purchases = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            if (typeOf(purchase.optString("productId")).equals(type)) {
                purchases.add(purchase.toString());
            }
        }
        Bundle answer = answer(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return answer;
    }

    /** Consumes an owned in-app purchase: it is no longer owned. */
    public synchronized Bundle consumePurchase(String token) {
        // Takes only the token, while the Play Store's call also takes the api version and package
        // name and returns a bare response code.
        JSONObject purchase = owned.get(token);
        if (purchase == null || !typeOf(purchase.optString("productId")).equals("inapp")) {
            return answer(8, "Item is not owned by the user.");
        }
        owned.remove(token);
        return answer(0, "");
    }

    public synchronized Bundle acknowledgePurchase(String token) {
        JSONObject purchase = owned.get(token);
        if (purchase == null) {
            return answer(8, "Item is not owned by the user.");
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return answer(0, "");
    }
}
