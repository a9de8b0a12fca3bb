// Stand-in for Amazon In-App Purchasing (Appstore SDK): PurchasingService, a store whose state a test sets.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Each request gets its RequestId; its response reaches the registered listener on the main looper.
 */
public final class PurchasingService {

    /**
     * Always false here, while in the Appstore SDK it tells whether the app runs in sandbox mode.
     */
    public static final boolean IS_SANDBOX_MODE = false;

    /** The signed-in Appstore user; with none, the store answers FAILED. Set by a test. */
    public static UserData user;

    /** What the store sells, by SKU. Filled by a test. */
    public static final Map<String, Product> catalogue = new HashMap<>();

    /** What the next purchase screen answers: false (default) is a person who backed out. Set by a test; used once. */
    public static boolean payNext;

    /** Fulfilments reported to the store, by receipt id. */
    public static final Map<String, FulfillmentResult> fulfillments = new LinkedHashMap<>();

    private static PurchasingListener listener;

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static RequestId getUserData() {
        RequestId id = new RequestId();
        UserData u = user;
        answer(l -> l.onUserDataResponse(new UserDataResponse(id, u == null
                ? UserDataResponse.RequestStatus.FAILED : UserDataResponse.RequestStatus.SUCCESSFUL, u)));
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        RequestId id = new RequestId();
        Map<String, Product> found = new HashMap<>();
        Set<String> unavailable = new HashSet<>();
        for (String sku : skus) {
            Product p = catalogue.get(sku);
            if (p != null) {
                found.put(sku, p);
            } else {
                unavailable.add(sku);
            }
        }
        ProductDataResponse.RequestStatus s = user == null
                ? ProductDataResponse.RequestStatus.FAILED : ProductDataResponse.RequestStatus.SUCCESSFUL;
        answer(l -> l.onProductDataResponse(new ProductDataResponse(s, found, unavailable)));
        return id;
    }

    /**
     * Never answers ALREADY_PURCHASED, which the Appstore SDK gives for an entitlement the user
     * already owns.
     */
    public static RequestId purchase(String sku) {
        RequestId id = new RequestId();
        UserData u = user;
        Receipt receipt = null;
        PurchaseResponse.RequestStatus s;
        if (u == null) {
            s = PurchaseResponse.RequestStatus.FAILED;
        } else if (!catalogue.containsKey(sku)) {
            s = PurchaseResponse.RequestStatus.INVALID_SKU;
        } else if (payNext) {
            payNext = false;
            s = PurchaseResponse.RequestStatus.SUCCESSFUL;
            receipt = new Receipt(UUID.randomUUID().toString(), sku);
        } else {
            s = PurchaseResponse.RequestStatus.FAILED;
        }
        PurchaseResponse response = new PurchaseResponse(id, s, u, receipt);
        answer(l -> l.onPurchaseResponse(response));
        return id;
    }

    /**
     * Only records the result here, where the Appstore SDK reports it to the Appstore.
     */
    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        fulfillments.put(receiptId, result);
    }

    private static void answer(Consumer<PurchasingListener> call) {
        PurchasingListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> call.accept(l));
    }
}
