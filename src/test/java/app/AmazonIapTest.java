/*
 * Drives the registered AmazonIap and checks the cleverapps.payments scripts it evaluates.
 * PurchasingService's static state is reset before each activity is built, because it outlives
 * tests. That state is the user, the catalogue, whether the next purchase pays and the recorded
 * fulfillments. Success results carry URL-encoded JSON in their last single-quoted argument;
 * failures carry a JSON-quoted message.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.activity.PluginActivity;
import app.bridge.AmazonIap;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.UserData;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Amazon purchasing, from the page's calls to the scripts the page gets.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonIapTest {

    static final Product GOLD = new Product("gold_pack", "Gold", "A pack of gold", "0.99", "http://x/gold.png");

    PluginActivity activity;
    AmazonIap iap;

    @Before
    public void setUp() {
        PurchasingService.user = null;
        PurchasingService.catalogue.clear();
        PurchasingService.payNext = false;
        PurchasingService.fulfillments.clear();
        activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        iap = (AmazonIap) shadowOf(activity.webView).getJavascriptInterface("AmazonIap");
    }

    String page() {
        // Runs every queued main-looper task, then returns only the latest script.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** The URL-encoded last argument of the script. */
    static String decoded(String js) {
        // The opening quote is searched for from the third-last character back, which skips the
        // closing quote before ')': for f('a', '%5B%5D') this yields %5B%5D, decoded to [].
        return URLDecoder.decode(js.substring(js.lastIndexOf('\'', js.length() - 3) + 1, js.length() - 2),
                StandardCharsets.UTF_8);
    }

    static String purchaseFailure(String err) {
        return "cleverapps.payments.onPurchaseFailure(" + JSONObject.quote(err) + ")";
    }

    void signIn(String marketplace) {
        // The marketplace given here later sets the product currency, so DE gives EUR.
        PurchasingService.user = new UserData("amzn1.user", marketplace);
        iap.init();
        assertEquals("cleverapps.payments.onInitialized(true)", page());
    }

    @Test
    public void initRefreshAndPurchase() throws Exception {
        iap.init();
        // There is no user yet, so init reports false.
        assertEquals("cleverapps.payments.onInitialized(false)", page());
        signIn("DE");
        // Lookups use the configured name gold, not the store SKU gold_pack.
        assertTrue(iap.hasProductByName("gold"));
        assertFalse(iap.hasProductByName("silver"));

        iap.refresh("subscription");
        // A subscription refresh answers with a plain []; the empty consumable answer is
        // URL-encoded as %5B%5D.
        assertEquals("cleverapps.payments.onProductRequestSuccess('subscription', '[]')", page());
        iap.refresh("consumable");
        assertEquals("cleverapps.payments.onProductRequestSuccess('consumable', '%5B%5D')", page());
        PurchasingService.catalogue.put("gold_pack", GOLD);
        iap.refresh("consumable");
        String js = page();
        assertTrue(js.startsWith("cleverapps.payments.onProductRequestSuccess('consumable', '"));
        JSONObject p = new JSONArray(decoded(js)).getJSONObject(0);
        // id and productId are both the SKU, name is the configured name, and the currency follows
        // the DE marketplace.
        assertEquals(List.of("gold_pack", "gold_pack", "gold", "Gold", "A pack of gold", "0.99", "EUR", "http://x/gold.png"),
                List.of(p.get("id"), p.get("productId"), p.get("name"), p.get("title"), p.get("desc"), p.get("price"),
                        p.get("price_currency_code"), p.get("icon")));

        iap.purchase("gold");
        // The store declines unless payNext is set, and a declined purchase records no
        // fulfillment.
        assertEquals(purchaseFailure("onPurchaseResponse: FAILED to purchase gold"), page());
        assertTrue(PurchasingService.fulfillments.isEmpty());

        PurchasingService.payNext = true;
        iap.purchase("gold");
        js = page();
        assertTrue(js.startsWith("cleverapps.payments.onPurchaseSuccess('"));
        JSONObject receipt = new JSONObject(decoded(js));
        assertEquals("amzn1.user", receipt.getString("userid"));
        assertEquals("gold", receipt.getString("name"));
        assertEquals("gold_pack", receipt.getString("sku"));
        // Exactly one fulfillment, keyed by the receipt's order id, is marked FULFILLED.
        assertEquals(Map.of(receipt.getString("orderId"), FulfillmentResult.FULFILLED), PurchasingService.fulfillments);
    }

    @Test
    public void currencyComesFromTheMarketplace() throws Exception {
        // "XX" is no ISO 3166 country; with no marketplace at all the code stays NO_CODE too
        for (String[] c : new String[][] {{"XX", "NO_CODE"}, {null, "NO_CODE"}}) {
            iap.marketplace = c[0];
            // productsToJson is called directly, with a marketplace set on the bridge and no init.
            JSONObject p = new JSONArray(AmazonIap.productsToJson(iap, List.of(GOLD))).getJSONObject(0);
            assertEquals(c[1], p.getString("price_currency_code"));
        }
    }

    @Test
    public void failuresReportTheFirstFailingCheck() throws Exception {
        // The network is offline for the first checks, so each message below shows which check
        // comes first: initialization, then the network, then the configured item, then the
        // store's SKU.
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));

        iap.refresh("consumable");
        assertEquals("cleverapps.payments.onProductRequestFailure('consumable', 'Amazon IAB hasnt been initilized.')", page());
        iap.purchase("silver");
        // Purchase hits the same initialization check as refresh, with the message JSON-quoted.
        assertEquals(purchaseFailure("Amazon IAB hasnt been initilized."), page());

        signIn("US");
        iap.purchase("silver");
        // Signed in but offline, so the network check fails before the item is looked up.
        assertEquals(purchaseFailure("network unreachable"), page());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        iap.purchase("silver");
        // Online now, but silver is not a configured item.
        assertEquals(purchaseFailure("Item silver unavailable"), page());
        // configured, but not sold by the store
        iap.purchase("gold");
        assertEquals(purchaseFailure(
                "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already."), page());

        // the store refuses the refresh (its user is gone): the page's script stays well formed
        PurchasingService.user = null;
        iap.refresh("consumable");
        String js = page();
        assertTrue(js, js.startsWith("cleverapps.payments.onProductRequestFailure(") && js.endsWith(")"));
        // Wrapping the arguments in brackets and parsing them as JSON proves the message is
        // quoted, so its apostrophe does not break the script.
        JSONArray args = new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.length() - 1) + "]");
        assertEquals(2, args.length());
        assertEquals("consumable", args.getString(0));
        assertEquals("Couldn't complete refresh operation.", args.getString(1));
    }
}
