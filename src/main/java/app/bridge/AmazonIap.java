/*
 * Exposes Amazon in-app purchasing to JavaScript running in a WebView and reports results back by
 * posting calls on cleverapps.payments. The constructor registers a PurchaseListener and loads the
 * item catalogue from the SDK config into two lookup maps, one keyed by name and one by SKU.
 * JavaScript must call init first. Only after a successful user-data response sets initialized do
 * purchase and consumable refresh reach the store instead of posting a failure. Store requests are
 * posted to the activity's main handler, and their asynchronous answers arrive in
 * PurchaseListener, which builds JSON from the shared maps, marketplace and pendingItem.
 */
package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Collection;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.webview.JsonUtils;
import app.webview.WebActivity;
import app.jsbridge.WebBridge;

public class AmazonIap extends WebBridge {

    public static final String logTag = AmazonIap.class.getSimpleName();

    /**
     * Pairs the config name that JavaScript uses with the store SKU. Each config entry yields one
     * instance, and both maps share it.
     */
    public class ProductItem {
        public String name;
        public String sku;
    }

    /**
     * Maps store responses (products, receipts) back to config names. Its key set is also the list
     * of SKUs that refresh requests.
     */
    public HashMap<String, ProductItem> itemsBySku = new HashMap<>();

    /**
     * Resolves the names that JavaScript passes to hasProductByName and purchase.
     */
    public HashMap<String, ProductItem> itemsByName = new HashMap<>();

    public PurchaseListener listener;

    /**
     * Null until a successful user-data response sets it. Each purchase receipt carries it as
     * "userid".
     */
    public String userId = null;

    /**
     * Country code from the store, set by a successful user-data response and by each successful
     * purchase. productsToJson reads it to derive the currency.
     */
    public String marketplace = null;

    /**
     * Gates purchase and refresh. Only notifyInitialized writes it, so it stays false until init's
     * user-data response arrives, and a failed response sets it back to false.
     */
    public boolean initialized = false;

    /**
     * Config parse errors are rethrown unchecked, so a malformed or missing "amazon.iap.items"
     * section makes construction fail rather than leaving an empty catalogue.
     */
    public AmazonIap(WebView webView, WebActivity activity) {
        super(webView, activity);
        try {
            initStore();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public final void initStore() throws JSONException {
        Log.d(logTag, "init Amazon IAP " );
        listener = new PurchaseListener();
        // The listener is registered before any request, so the answers to getUserData,
        // getProductData and purchase all reach it.
        PurchasingService.registerListener(activity, listener);
        Log.d(logTag, "IS_SANDBOX_MODE: " + PurchasingService.IS_SANDBOX_MODE);

        String sdkConfig = JsonUtils.readSdkConfig();
        JSONObject config = new JSONObject(sdkConfig);
        // Expects config shaped like {"amazon":{"iap":{"items":{"<name>":{"id":"<sku>"}}}}}. Each
        // key under items becomes an item name, and its "id" becomes the SKU.
        JSONObject amazonPurchasesJson = config.getJSONObject("amazon").getJSONObject("iap").getJSONObject("items");
        for (int i = 0; i < amazonPurchasesJson.names().length(); ++i) {
            ProductItem item = new ProductItem();
            item.name = amazonPurchasesJson.names().getString(i);
            item.sku = amazonPurchasesJson.getJSONObject(item.name).getString("id");

            // If two names share one SKU, itemsBySku keeps the later entry, while both names stay
            // in itemsByName.
            itemsBySku.put(item.sku, item);
            itemsByName.put(item.name, item);
        }
    }

    /**
     * Returns true only when there is an active network that reports itself available. A missing
     * active network or an exception from the lookup gives false.
     */
    public final boolean isNetworkReachable() {
        boolean networkReachable = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                networkReachable = activeNetworkInfo.isAvailable();
            }
        } catch (Exception e) {
            Log.d(logTag, "Fail to check network status", e);
        }

        Log.d(logTag, "NetWork reachable : " + networkReachable);
        return networkReachable;
    }

    @JavascriptInterface
    public boolean hasProductByName(String name) {
        return itemsByName.containsKey(name);
    }

    @JavascriptInterface
    public void init() {
        PurchasingService.getUserData();
    }

    @JavascriptInterface
    public void purchase(String name) {
        Log.d(logTag, "purchase invoked " + name);
        final ProductItem item = itemsByName.get(name);

        String err = null;
        if (!this.initialized) {
            err = "Amazon IAB hasnt been initilized.";
        } else if (!isNetworkReachable()) {
            err = "network unreachable";
        } else if (item == null) {
            err = "Item " + name + " unavailable";
        }

        if (err != null) {
            // JSONObject.quote turns the message into a double-quoted literal with its inner
            // quotes escaped.
            postToWebView("cleverapps.payments.onPurchaseFailure(" + JSONObject.quote(err) + ")");
        } else {
            // onPurchaseResponse reads pendingItem later. A second purchase before the first
            // response replaces it.
            pendingItem = item;
            activity.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PurchasingService.purchase(item.sku);
                }
            });
        }
    }

    @JavascriptInterface
    public void refresh(String type) {
        try {
            if (type.equals("subscription")) {
                postToWebView("cleverapps.payments.onProductRequestSuccess('subscription', '[]')");
                return;
            }

            Log.d(logTag, "Requesting Products: '" + itemsBySku.keySet() +"'");
            String err = null;
            if (!this.initialized) {
                err = "Amazon IAB hasnt been initilized.";
            } else if (!isNetworkReachable()) {
                err = "network unreachable";
            }

            if (err != null) {
                postToWebView("cleverapps.payments.onProductRequestFailure('consumable', '" + err + "')");
            } else {
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The key set is read when the runnable runs on the main thread, not when
                        // refresh is called.
                        PurchasingService.getProductData(itemsBySku.keySet());
                    }
                });
            }
        }catch (Exception e)
        {
            c.d.d.k.e_2.a().b(e);
        }
    }

    public ProductItem pendingItem = null;

    /**
     * Updates the flag before posting, so the flag already holds the reported value when
     * JavaScript is told.
     */
    public static void notifyInitialized(AmazonIap amazonIap, boolean initialized) {
        amazonIap.initialized = initialized;
        amazonIap.postToWebView("cleverapps.payments.onInitialized(" + initialized + ")");
    }

    /**
     * An inner class, so each callback can update the enclosing bridge's userId, marketplace and
     * initialized fields. It turns each store answer into a cleverapps.payments call.
     */
    public class PurchaseListener implements PurchasingListener {
        @Override
        public void onUserDataResponse(UserDataResponse response) {
            Log.d(AmazonIap.logTag, "onGetUserDataResponse: requestId (" + response.getRequestId()
                    + ") userIdRequestStatus: " + response.getRequestStatus() + ")");

            UserDataResponse.RequestStatus status = response.getRequestStatus();
            switch (status) {
                case SUCCESSFUL:
                    Log.d(AmazonIap.logTag, "onUserDataResponse: get user id (" + response.getUserData().getUserId()
                            + ", marketplace (" + response.getUserData().getMarketplace() + ") ");
                    userId = response.getUserData().getUserId();
                    marketplace = response.getUserData().getMarketplace();

                    // Success marks the bridge ready. FAILED and NOT_SUPPORTED report false
                    // instead.
                    notifyInitialized(AmazonIap.this, true);

                    break;
                case FAILED:
                case NOT_SUPPORTED:
                    Log.d(AmazonIap.logTag, "onUserDataResponse failed, status code is " + status);
                    notifyInitialized(AmazonIap.this, false);
                    break;
            }
        }

        @Override
        public void onProductDataResponse(ProductDataResponse response) {
            final ProductDataResponse.RequestStatus status = response.getRequestStatus();
            Log.d(AmazonIap.logTag, "onProductDataResponse: RequestStatus (" + status + ")");

            String err = null;
            switch(status) {

                case SUCCESSFUL:
                    Log.d(AmazonIap.logTag, "onProductDataResponse: successful. The item data map in this response includes the valid SKUs");

                    final Set<String> unavailableSkus = response.getUnavailableSkus();
                    Log.d(AmazonIap.logTag, "onProductDataResponse: The following skus were unavailable: " + unavailableSkus);

                    final Map<String, Product> productData = response.getProductData();

                    for(final Product itemInfo : productData.values()) {
                        Log.d(AmazonIap.logTag, "Product: " + itemInfo.toString());
                    }

                    String productsJson = "";
                    try {
                        productsJson = productsToJson(AmazonIap.this, productData.values());
                        Log.d(AmazonIap.logTag, "Got product details: " + productsJson);
                        // The product JSON is passed through encodeUrl before it is placed inside
                        // the single-quoted second argument.
                        postToWebView("cleverapps.payments.onProductRequestSuccess('consumable', '" + AmazonIap.this.encodeUrl(productsJson) + "')");
                        // The break sits inside the try, so the case ends here only when
                        // conversion succeeded.
                        break;
                    } catch (JSONException e) {
                        Log.e(AmazonIap.logTag, "Error convert products info", e);
                    }
                    // a conversion error is reported as a failed request
                case FAILED:
                case NOT_SUPPORTED:
                   Log.d(AmazonIap.logTag, "onProductDataResponse: failed, should retry request");
                    err = "Couldn't complete refresh operation.";
                    break;
            }

            if (err != null) {
                postToWebView("cleverapps.payments.onProductRequestFailure('consumable', " + JSONObject.quote(err) + ")");
            }
        }

        @Override
        public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
            Log.d(AmazonIap.logTag, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                    + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus()
                    + ") userId (" + response.getUserData().getUserId() + ")");
        }

        @Override
        public void onPurchaseResponse(final PurchaseResponse response) {
            final String requestId = response.getRequestId().toString();
            final String userId = response.getUserData().getUserId();
            final PurchaseResponse.RequestStatus status = response.getRequestStatus();
            Log.d(AmazonIap.logTag, "onPurchaseResponse: requestId (" + requestId + ") userId (" + userId
                    + ") purchaseRequestStatus (" + status + ")");
            String err = null;

            switch (status) {
                case SUCCESSFUL:

                    // The receipt is acknowledged once either way. If building the JSON fails
                    // after notifyFulfillment, the catch skips a second call. If the failure comes
                    // before it, the catch acknowledges the receipt there. The exception message
                    // is then reported as the failure.
                    boolean fulfillmentNotified = false;
                    try {
                        final Receipt receipt = response.getReceipt();
                        final String sku = receipt.getSku();
                        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                        fulfillmentNotified = true;

                        // Refreshes the marketplace from the purchase's user data, so later
                        // product lists use the buyer's current country.
                        AmazonIap.this.marketplace = response.getUserData().getMarketplace();

                        final JSONObject receiptJson = receipt.toJSON();
                        receiptJson.put("userid", AmazonIap.this.userId);
                        // Maps the receipt SKU back to the config name that JavaScript knows.
                        // "orderId" repeats the receipt id for the page.
                        receiptJson.put("name", itemsBySku.get(sku).name);
                        receiptJson.put("orderId", receipt.getReceiptId());

                        Log.d(AmazonIap.logTag, "onPurchaseResponse: receipt json:" + receiptJson);
                        postToWebView("cleverapps.payments.onPurchaseSuccess('" + AmazonIap.this.encodeUrl(receiptJson.toString()) + "')");
                    } catch (Exception e) {
                        if (!fulfillmentNotified) {
                            PurchasingService.notifyFulfillment(response.getReceipt().getReceiptId(), FulfillmentResult.FULFILLED);
                        }
                        err = e.getMessage();
                    }
                    break;
                case ALREADY_PURCHASED:
                    // These messages name pendingItem, the item from the most recent purchase
                    // call.
                    err = String.format("onPurchaseResponse: already purchased, should never get here for a consumable '%s'.", pendingItem.name);
                    break;
                case INVALID_SKU:
                    err ="onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.";
                    break;
                case FAILED:
                    err = String.format("onPurchaseResponse: FAILED to purchase %s", pendingItem.name);
                    break;
                case NOT_SUPPORTED:
                    err = String.format("onPurchaseResponse: NOT_SUPPORTED to purchase %s", pendingItem.name);
                    break;
            }

            if (err != null) {
                postToWebView("cleverapps.payments.onPurchaseFailure(" + JSONObject.quote(err) + ")");
            }
        }
    }

    /**
     * Builds a JSON array string with one object per product. "id" and "productId" both carry the
     * SKU, and "name" is the config name looked up through itemsBySku. Every product gets the same
     * currency, because it comes from the bridge's marketplace rather than from the product.
     */
    public static String productsToJson(AmazonIap amazonIap, Collection<Product> products) throws JSONException {
        final JSONArray items = new JSONArray();
        for(Product product : products) {
            final JSONObject json = new JSONObject();
            json.put("id", product.getSku());
            json.put("productId", product.getSku());
            json.put("name", amazonIap.itemsBySku.get(product.getSku()).name);
            json.put("title", product.getTitle());
            json.put("desc", product.getDescription());
            json.put("price", product.getPrice());
            // currency is derived from the marketplace country
            String currencyCode = "NO_CODE";
            String marketplace = amazonIap.marketplace;
            if(marketplace != null && !marketplace.isEmpty()) {
                try {
                    // The marketplace is used as a country code. For example, "US" gives
                    // Locale("", "US") and then "USD", and "DE" gives "EUR". A null, empty or
                    // unsupported country leaves "NO_CODE".
                    Currency currency = Currency.getInstance(new Locale("", marketplace));
                    currencyCode = currency.getCurrencyCode();
                } catch (IllegalArgumentException ex) {
                    Log.d(logTag, "locale's country: " + marketplace + " is not a supported ISO 3166 country. ");
                }
            } else {
                Log.d(logTag, "(getCurrencyCode) Market place string is null or empty.");
            }
            json.put("price_currency_code", currencyCode);
            json.put("icon", product.getSmallIconUrl());

            items.put(json);
        }
        return items.toString();
    }

}
