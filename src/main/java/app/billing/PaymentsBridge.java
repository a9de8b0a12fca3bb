/*
 * Connects JavaScript running in a WebView to the Android billing library. JavaScript calls the
 * @JavascriptInterface methods to start the client, list products, buy, and read subscription
 * tokens, and results go back as cleverapps.payments script calls posted to the WebView. Products
 * come from the SDK configuration, loaded at construction into two maps that share ProductInfo
 * objects, one keyed by name and one by SKU. purchase only works once billingClient is set and
 * skuDetails holds the chosen SKU. Owned items are consumed or acknowledged through consumeProduct
 * and consumePurchase, and the consuming flag stops overlapping requests.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.JsonUtils;
import app.webview.WebActivity;
import app.jsbridge.WebBridge;

import c.a.a.a.a0;
import c.a.a.a.c0;
import c.a.a.a.d0;
import c.a.a.a.k;
import c.a.a.a.l;
import c.a.a.a.n;
import c.a.a.a.t;
import c.a.a.a.y_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android IAP JavaScript to Android calls processor
 */
public class PaymentsBridge extends WebBridge implements c.a.a.a.i {

    public static final String TAG = "PaymentsBridge";

    /**
     * Starts null. Most callers return early or report a failure while it is null or its b() check
     * fails, and purchase, consumePurchase and refresh cast it to c.a.a.a.d_2 to reach its fields
     * and its e() scheduling.
     */
    public c.a.a.a.c_2 billingClient = null;
    /**
     * Read only here, to fill the error text sent to JavaScript when a non-null client fails its
     * b() check.
     */
    public String clientStatus = "";

    /**
     * Keyed by the product name from the config items. It holds the same ProductInfo instances as
     * productsById, which is keyed by SKU.
     */
    public Map<String, ProductInfo> productsByName = new ConcurrentHashMap<>();
    public Map<String, ProductInfo> productsById = new ConcurrentHashMap<>();
    /**
     * Keyed by SKU. purchase needs an entry for the SKU being bought, and consumePurchase reads
     * the entry's b() to choose between consuming and acknowledging.
     */
    public Map<String, SkuDetails> skuDetails = new ConcurrentHashMap<>();
    /**
     * Kept by mergePurchases with at most one entry per orderId, sorted by ascending purchaseTime.
     */
    public List<Purchase> purchases = new ArrayList<>();
    /**
     * Holds the SKU of the most recent purchase attempt. It is set before the billing flow
     * launches, so it is also set when the launch fails.
     */
    public String pendingSku = "";
    /**
     * Set before a consume or acknowledge request is sent. While it is true, consumePurchase does
     * nothing. The acknowledge callback clears it whatever the response code.
     */
    public volatile boolean consuming = false;

    /**
     * Creates an instance of PaymentsBridge
     *
     * @param webView  WebView for calling JavaScript
     * @param activity Android Main Activity
     */
    public PaymentsBridge(WebView webView, WebActivity activity) {
        // Products load during construction, so a malformed or incomplete config makes the
        // constructor throw a RuntimeException that wraps the JSONException.
        super(webView, activity);
        try {
            loadProducts();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One configured product. Its type uses the same 0/2 values that refresh derives from the
     * "subscription" type string.
     */
    public class ProductInfo {
        public final String name;
        public final String sku;
        // 0 - in-app purchase (consumables + non-consumables), 2 - subscription
        public final int type;

        public ProductInfo(String name, String sku, int type) {
            this.name = name;
            this.sku = sku;
            this.type = type;
        }
    }

    /**
     * Compares the raw purchaseTime values from each purchase's JSON. optLong yields 0 when the
     * field is missing, so such purchases sort first.
     */
    private static class PurchaseTimeComparator implements Comparator<Purchase> {
        public static final PurchaseTimeComparator INSTANCE = new PurchaseTimeComparator();

        public int compare(Purchase o1, Purchase o2) {
            return Long.compare(o1.c.optLong("purchaseTime"), o2.c.optLong("purchaseTime"));
        }
    }

    /**
     * Replaces older copies by orderId, then re-sorts. Example: purchases [A(order 1, time 5)] and
     * received [A'(order 1, time 5), B(order 2, time 3)] give [B, A']. Purchases with no orderId
     * all compare as "", so they replace one another.
     */
    public final void mergePurchases(List<Purchase> receivedPurchases) {
        for (Purchase receivedPurchase : receivedPurchases) {
            // Walks backwards so that remove(i) only shifts entries that have already been
            // checked.
            for (int i = purchases.size() - 1; i >= 0; i--) {
                Purchase purchase = purchases.get(i);
                if (purchase.c.optString("orderId").equals(receivedPurchase.c.optString("orderId"))) {
                    purchases.remove(i);
                }
            }
            purchases.add(receivedPurchase);
        }
        Collections.sort(purchases, PurchaseTimeComparator.INSTANCE);
    }


    /**
     * Returns quietly for a blank SKU or an unusable client. Otherwise it merges fresh "inapp" and
     * "subs" results into purchases and passes the first purchase whose b() equals the SKU,
     * ignoring case, to consumePurchase. Because the list is sorted, the match with the oldest
     * purchaseTime wins.
     */
    public final void consumeProduct(String sku) {

        if (billingClient == null || !billingClient.b()) {
            Log.w(TAG, "billingClient is null or not ready");
            return;
        }

        if (TextUtils.isEmpty(sku)) {
            return;
        }

        Purchase.a_2 inappPurchases = billingClient.c("inapp");
        Purchase.a_2 subsPurchases = billingClient.c("subs");

        mergePurchases(inappPurchases.a);
        mergePurchases(subsPurchases.a);

        Purchase purchase = null;
        for (Purchase p : purchases) {
            if (p.b().equalsIgnoreCase(sku)) {
                purchase = p;
                break;
            }
        }

        if (purchase == null) {
            Log.d(TAG, "consumeProduct can't find purchase by " + sku);
        } else {
            consumePurchase(purchase);
        }
    }

    /**
     * Synchronized, and also guarded by consuming, so only one request is started at a time. The
     * path is chosen by the cached SkuDetails: a type of "inapp" is consumed, and anything else is
     * acknowledged. A SKU missing from skuDetails also takes the acknowledge path.
     */
    public final synchronized void consumePurchase(Purchase purchase) {
        String sku = purchase.b();
        String token = purchase.a();

        // Consume the item
        if (!TextUtils.isEmpty(token) && !consuming) {
            SkuDetails detail = skuDetails.get(sku);
            boolean isInapp = detail != null && "inapp".equals(detail.b());

            if (isInapp) {
                consuming = true;
                Log.d(TAG, "to consume product");

                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                // The request carries only the purchase token. ConsumeCallback receives the
                // outcome.
                c.a.a.a.h params = new c.a.a.a.h(null);
                params.a = token;

                ConsumeCallback consumeCallback = new ConsumeCallback(this);
                c.a.a.a.d_2 client = (c.a.a.a.d_2) this.billingClient;
                // When the client fails b(), the callback gets t.l at once and no request is
                // scheduled. Otherwise d0 is scheduled with c0 as the second handler.
                if (!client.b()) {
                    consumeCallback.a(t.l, params.a);
                } else if (client.e(new d0(client, params, consumeCallback), 30000L,
                        new c0(consumeCallback, params)) == null) {
                    // The consume request could not be scheduled
                    consumeCallback.a(client.g(), params.a);
                }
            } else {
                // Raw purchase state 4 means pending (2), anything else purchased (1)
                Log.d(TAG, "consumePurchase state - " + (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2)
                    + " isAcknowledged - " + purchase.c.optBoolean("acknowledged", true));

                // Acknowledges only purchases that map to state 1 and whose "acknowledged" is
                // explicitly false. A missing field defaults to true and is skipped. Example:
                // purchaseState 0 with acknowledged false maps to 1 and is sent. purchaseState 4
                // maps to 2 and is left alone.
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                    && !purchase.c.optBoolean("acknowledged", true)) {
                    consuming = true;
                    Log.d(TAG, "to consume subscription");

                    String purchaseToken = purchase.a();

                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }

                    c.a.a.a.a_2 params = new c.a.a.a.a_2(null);
                    params.a = purchaseToken;

                    billingClient.a(params, new c.a.a.a.b_2() {
                        @Override
                        public void a(final c.a.a.a.g result) {
                            // This is the only place consuming is cleared on the acknowledge path,
                            // so the flag stays set until the callback runs.
                            consuming = false;
                            String message = "consume subscription response code:" + result.a + ";message=" + result.b;
                            Log.d(TAG, message);
                        }
                    });
                }
            }
        }
    }

    /**
     * The billing client's purchase results, routed on the WebView's thread.
     */
    public void a(c.a.a.a.g result, List<Purchase> list) {
        // Only posts the result and list to PurchaseResultRunnable, so no purchase handling
        // happens on the caller's thread.
        webView.post(new PurchaseResultRunnable(this, result, list));
    }

    /**
     * Maps result.a to a short text. Code 0 gives an empty string, and unknown codes fall through,
     * so 6 becomes "error code 6".
     */
    public final String describeResult(c.a.a.a.g result) {
        String message;
        switch (result.a) {
            case -3:
                message = "service timeout";
                break;
            case 2:
                message = "service unavailable";
                break;
            case -2:
                message = "feature not support";
                break;
            case -1:
                message = "service disconnected";
                break;
            case 1:
                message = "user canceled";
                break;
            case 3:
                message = "billing unavailable";
                break;
            case 4:
                message = "item unavailable";
                break;
            case 5:
                message = "developer error";
                break;
            case 7:
                message = "item already owned";
                break;
            case 8:
                message = "item not owned";
                break;
            case 0:
                message = "";
                break;
            default:
                message = "error code " + result.a;
        }
        return message;
    }

    /**
     * Falls back to "" for SKUs absent from the config, so the "name" fields in the JSON sent to
     * JavaScript can be empty.
     */
    public final String getProductName(String sku) {
        ProductInfo product = productsById.get(sku);
        return product != null ? product.name : "";
    }

    /**
     * Is called from JavaScript to get all current valid purchases with tokens.
     *
     * @return encoded JSON array of subscription purchases, or an error object
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public String getSubscriptionsTokens() throws JSONException {
        // Queries the "subs" purchases directly and never touches the merged purchases list. On
        // success it returns the encodeUrl form of the array. The error object is returned as a
        // raw concatenated string, so JavaScript receives two different formats. JSON failures
        // propagate to the caller.
        Log.d(TAG, "getSubscriptionsTokens start");

        if (billingClient == null || !billingClient.b()) {
            String error = "client is null or not ready - " + (billingClient == null ? "null" : clientStatus);
            Log.e(TAG, "getSubscriptionsTokens " + error);
            return "{error: '" + error + "'}";
        }

        Purchase.a_2 result = billingClient.c("subs");

        Log.d(TAG, "getSubscriptionsTokens length " + result.a.size());

        JSONArray data = new JSONArray();
        for (Purchase purchase : result.a) {
            Log.d(TAG, "getSubscriptionsTokens purchase " + purchase.a);
            JSONObject details = new JSONObject();
            // Each entry has name, purchaseToken, productId and packageName. The name is empty
            // when the SKU is not configured.
            details.put("name", getProductName(purchase.b()));
            details.put("purchaseToken", purchase.a());
            details.put("productId", purchase.b());
            details.put("packageName", purchase.c.optString("packageName"));
            data.put(details);
        }
        return encodeUrl(data.toString());
    }

    /**
     * Reads android.iap.items, where each key is a product name and each item's "id" is its SKU.
     * Any missing object or "id" throws JSONException, and so does a missing "key".
     */
    public final void loadProducts() throws JSONException {
        String json = JsonUtils.readSdkConfig();
        productsByName.clear();

        JSONObject sdk = new JSONObject(json);
        JSONObject iap = sdk.getJSONObject("android").getJSONObject("iap");

        JSONObject items = iap.getJSONObject("items");
        for (int i = 0; i < items.names().length(); i++) {
            String name = items.names().getString(i);
            JSONObject item = items.getJSONObject(name);
            String sku = item.getString("id");
            int type = 0;
            // A missing "type" or any value other than "subscription" leaves the product as type
            // 0.
            if (item.has("type") && "subscription".equals(item.getString("type"))) {
                type = 2;
            }
            ProductInfo product = new ProductInfo(name, sku, type);
            productsByName.put(name, product);
            productsById.put(sku, product);
        }

        // Fails when the configuration has no key
        iap.getString("key");
    }

    /**
     * Exact, case-sensitive lookup by configured product name.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public boolean hasProductByName(String productName) { return productsByName.containsKey(productName); }

    /**
     * Copies each SkuDetails' raw JSON, adds the configured name, and sends the encoded array
     * along with the type to onProductRequestSuccess. An empty list still posts an empty array,
     * which refresh relies on. A JSON error is logged and passed to c.d.d.k.e_2.a().b, and no
     * script is sent.
     */
    public final void notifyProductDetails(String type, List<SkuDetails> products) {
        try {
            JSONArray data = new JSONArray();
            for (SkuDetails skuDetails : products) {
                JSONObject details = new JSONObject(skuDetails.a);
                details.put("name", getProductName(skuDetails.a()));
                data.put(details);
                Log.d(TAG, "details = " + details.toString());
            }

            String script = "cleverapps.payments.onProductRequestSuccess('" + type + "', '" + encodeUrl(data.toString()) + "')";
            postToWebView(script);
        } catch (JSONException ex) {
            Log.e(TAG, "notifyProductRequestSuccess " + type + " error", ex);
            c.d.d.k.e_2.a().b(ex);
        }
    }

    /**
     * Is called from JavaScript to initialize billing on the UI thread.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void init() {
        // Runs ConnectRunnable on the UI thread rather than on the JavaScript bridge thread that
        // calls it.
        activity.runOnUiThread(new ConnectRunnable(this));
    }

    /**
     * Is called from JavaScript to request a purchase.
     *
     * @param productName Name of the product to buy
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void purchase(String productName) {

        // Each of the three early checks posts onPurchaseFailure with its message and returns
        // before pendingSku is touched.
        if (billingClient == null || !billingClient.b()) {
            String error = "client is null or not ready - " + (billingClient == null ? "null" : clientStatus);
            Log.e(TAG, error);

            String script = "cleverapps.payments.onPurchaseFailure('" + error + "')";
            postToWebView(script);

            return;
        }

        ProductInfo product = productsByName.get(productName);
        if (product == null) {
            String error = "cant find product:" + productName;
            Log.e(TAG, error);

            String script = "cleverapps.payments.onPurchaseFailure('" + error + "')";
            postToWebView(script);

            return;
        }

        String sku = product.sku;
        SkuDetails skuDetail = skuDetails.get(sku);
        if (skuDetail == null) {
            String error = "cant find sku details:" + sku;
            Log.e(TAG, error);

            String script = "cleverapps.payments.onPurchaseFailure('" + error + "')";
            postToWebView(script);

            return;
        }

        pendingSku = sku;

        ArrayList<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
        skuDetailsList.add(skuDetail);

        if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }

        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SKU cannot be null.");

            }
        }

        if (skuDetailsList.size() > 1) {
            SkuDetails skuDetails = skuDetailsList.get(0);
            String skuType = skuDetails.b();

            for (SkuDetails details : skuDetailsList) {
                if (!skuType.equals(details.b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");

                }
            }

            String skuPackageName = skuDetails.c();
            if (TextUtils.isEmpty(skuPackageName)) {
                for (SkuDetails details : skuDetailsList) {
                    if (!TextUtils.isEmpty(details.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            } else {
                for (SkuDetails details : skuDetailsList) {
                    if (!skuPackageName.equals(details.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

        }

        // Every optional field is cleared and only f holds the SKU list. As a result g is false, b
        // is null, and no account or profile extras are set.
        c.a.a.a.f flowParams = new c.a.a.a.f(null);
        flowParams.b = null;
        flowParams.c = null;
        flowParams.d = null;
        flowParams.a = null;
        flowParams.e = 0;
        flowParams.f = skuDetailsList;
        flowParams.g = false;

        // Launch the billing flow through the client's buy intent
        c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
        c.a.a.a.g result;
        // Each failure branch stores result, passes it to client.d, and breaks out to the shared
        // reporting below the block. Only a started activity reaches the t.k assignment.
        launch:
        {
            if (!client.b()) {
                result = t.l;
                client.d(result);
                break launch;
            }

            ArrayList<SkuDetails> flowSkuDetails = new ArrayList<>();
            flowSkuDetails.addAll(flowParams.f);
            SkuDetails firstSkuDetails = flowSkuDetails.get(0);
            String skuType = firstSkuDetails.b();

            // Buying a "subs" SKU requires client.h_3 to be true.
            if (skuType.equals("subs") && !client.h_3) {
                c.d.b.d.g.h.b_2.f("BillingClient", "Current client doesn't support subscriptions.");
                result = t.n;
                client.d(result);
                break launch;
            }

            boolean replacesSku = flowParams.b != null;
            if (replacesSku && !client.i) {
                c.d.b.d.g.h.b_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                result = t.o;
                client.d(result);
                break launch;
            }

            // This is true when every SKU's c() is non-empty. That alone makes hasExtraParams
            // true, so a single SKU with a package name already requires client.j.
            boolean allHavePackageName = true;
            for (SkuDetails details : flowParams.f) {
                if (details.c().isEmpty()) {
                    allHavePackageName = false;
                    break;
                }
            }

            boolean hasExtraParams = flowParams.g || flowParams.a != null || flowParams.d != null
                    || flowParams.e != 0 || allHavePackageName;
            if (hasExtraParams && !client.j) {
                c.d.b.d.g.h.b_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                result = t.h;
                client.d(result);
                break launch;
            }

            // Joins each SkuDetails' toString with ", ", and is used only in log text.
            String skusText = "";
            for (int i = 0; i < flowSkuDetails.size(); i++) {
                skusText = skusText + flowSkuDetails.get(i);
                if (i < flowSkuDetails.size() - 1) {
                    skusText = skusText.concat(", ");
                }
            }
            c.d.b.d.g.h.b_2.c("BillingClient", "Constructing buy intent for " + skusText + ", item type: " + skuType);

            Future<?> future;
            if (client.j) {
                // Optional extras are added only when non-empty or set. With the params above, the
                // bundle carries playBillingLibraryVersion, plus enablePendingPurchases when k and
                // n are both true, plus the first SKU's skuDetailsToken and package name when
                // present.
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", client.b);
                int prorationMode = flowParams.e;
                if (prorationMode != 0) {
                    extraParams.putInt("prorationMode", prorationMode);
                }
                if (!TextUtils.isEmpty(flowParams.a)) {
                    extraParams.putString("accountId", flowParams.a);
                }
                if (!TextUtils.isEmpty(flowParams.d)) {
                    extraParams.putString("obfuscatedProfileId", flowParams.d);
                }
                if (flowParams.g) {
                    extraParams.putBoolean("vr", true);
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    extraParams.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(flowParams.b)));
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                }
                if (client.k && client.n) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (!firstSkuDetails.b.optString("skuDetailsToken").isEmpty()) {
                    extraParams.putString("skuDetailsToken", firstSkuDetails.b.optString("skuDetailsToken"));
                }
                if (!TextUtils.isEmpty(firstSkuDetails.c())) {
                    extraParams.putString("skuPackageName", firstSkuDetails.c());
                }
                if (flowSkuDetails.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(flowSkuDetails.size() - 1);
                    for (int i = 1; i < flowSkuDetails.size(); i++) {
                        additionalSkus.add(flowSkuDetails.get(i).a());
                    }
                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                }
                // The value is 9 when client.k is true, otherwise 7 when g is set, and otherwise
                // 6. Since g is false here, the result is 6 or 9.
                int apiVersion = 6;
                if (client.k) {
                    apiVersion = 9;
                } else if (flowParams.g) {
                    apiVersion = 7;
                }
                future = client.e(new l(client, apiVersion, firstSkuDetails, skuType, flowParams, extraParams), 5000L, null);
            } else {
                // replacesSku is false here, so the n task is the one scheduled.
                future = replacesSku ? client.e(new k(client, flowParams, firstSkuDetails), 5000L, null)
                        : client.e(new n(client, firstSkuDetails, skuType), 5000L, null);
            }

            try {
                // Blocks the calling thread for at most 5000 ms. A non-zero response code from the
                // bundle becomes the result, carrying the bundle's debug message.
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = c.d.b.d.g.h.b_2.a(buyIntentBundle, "BillingClient");
                String debugMessage = c.d.b.d.g.h.b_2.e(buyIntentBundle, "BillingClient");
                if (responseCode != 0) {
                    c.d.b.d.g.h.b_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    c.a.a.a.g.a_2 resultBuilder = c.a.a.a.g.a();
                    resultBuilder.a = responseCode;
                    resultBuilder.b = debugMessage;
                    result = resultBuilder.a();
                    client.d(result);
                    break launch;
                }
                // Hands the result receiver and the bundle's BUY_INTENT PendingIntent to
                // ProxyBillingActivity, started from the WebActivity.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", client.p);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                c.d.b.d.g.h.b_2.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skusText
                        + "; try to reconnect");
                result = t.m;
                client.d(result);
                break launch;
            } catch (Exception e) {
                c.d.b.d.g.h.b_2.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skusText
                        + "; try to reconnect");
                result = t.l;
                client.d(result);
                break launch;
            }
            result = t.k;
        }

        Log.d(TAG, "launchBillingFlow result code:" + result.a + "; message=" + result.b);

        // Code 7 triggers consumeProduct for the same SKU. Because 7 is non-zero, it is also
        // reported as a failure below.
        if (result.a == 7 /* ITEM_ALREADY_OWNED */) {
            consumeProduct(sku);
        }

        // Failures reach JavaScript through PurchaseFailureRunnable on the WebView's thread. A
        // zero result posts nothing from here.
        if (result.a != 0) {
            webView.post(new PurchaseFailureRunnable(this, result));
        }
    }

    /**
     * Is called from JavaScript to request available products from the market.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void refresh(String type) {
        // Any exception is caught and passed to c.d.d.k.e_2.a().b. For example, a null type fails
        // at equals and gets no callback.
        try {

            // "subscription" selects type 2 and "subs", and any other string selects 0 and
            // "inapp".
            int skuType = type.equals("subscription") ? 2 : 0;
            List<String> skuList = new ArrayList<>();
            for (ProductInfo product : productsByName.values()) {
                if (product.type == skuType) {
                    skuList.add(product.sku);
                }
            }

            // When no configured product matches, JavaScript gets an empty success at once and the
            // client is never queried.
            if (skuList.isEmpty()) {
                notifyProductDetails(type, new ArrayList<>());
                return;
            }

            ArrayList<String> skus = new ArrayList<>(skuList);
            String itemType = type.equals("subscription") ? "subs" : "inapp";
            SkuDetailsCallback callback = new SkuDetailsCallback(this, type);
            c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
            // When the client fails b(), the callback receives t.l with a null list and no query
            // is scheduled.
            if (!client.b()) {
                callback.a(t.l, null);
            } else if (TextUtils.isEmpty(itemType)) {
                c.d.b.d.g.h.b_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                callback.a(t.g_3, null);
            } else if (client.e(new y_2(client, itemType, skus, null, callback), 30000L, new a0(callback)) == null) {
                // The query could not be scheduled
                callback.a(client.g(), null);
            }
        } catch (Exception e) {
            c.d.d.k.e_2.a().b(e);
        }
    }
}
