/*
 * Exercises the PaymentsBridge that PluginActivity registers on its WebView against an in-process
 * InAppBillingService that plays the Play Store's billing service. setUp builds the activity and a
 * store holding one in-app product. connect makes the billing bind intent resolve to that store
 * and runs the bridge's init. settle pumps the main looper and the billing client's executor so
 * that asynchronous answers reach the page. Tests then drive refresh, purchase and consume, and
 * read the page's last script or the store's owned purchases. Without connect the bind reaches
 * nothing, which withoutPlayStore relies on.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import app.activity.PluginActivity;
import app.billing.PaymentsBridge;

import c.a.a.a.d_2;
import c.a.a.a.g;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentsBridgeTest {
    /**
     * The product's details as JSON without the closing brace, so an expected catalogue entry can
     * append the name field the bridge adds and close it.
     */
    static final String GOLD = "{\"productId\":\"gold_pack\",\"type\":\"inapp\",\"price\":\"$1\",\"title\":\"Gold\"";
    PluginActivity activity;
    PaymentsBridge bridge;
    InAppBillingService store;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        bridge = (PaymentsBridge) shadowOf(activity.webView).getJavascriptInterface("PaymentsBridge");
        store = new InAppBillingService(activity);
        // One in-app product, gold_pack at $1. Subscriptions are added by the tests that need
        // them.
        store.add("gold_pack", "inapp", "$1", "Gold");
    }

    String page() {
        // Reads without idling, so callers settle first.
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** Runs the main looper and the billing client's thread until both are idle. */
    void settle() throws Exception {
        // Each round lets one hop between the main thread and the executor finish: an answer
        // posted from one side to the other needs another round. Four rounds cover the chains in
        // these tests, and each executor wait is capped at five seconds.
        for (int round = 0; round < 4; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // No client exists before init, so only the looper runs then.
            if (bridge.billingClient != null) {
                ((d_2) bridge.billingClient).executor.submit(() -> null).get(5, TimeUnit.SECONDS);
            }
        }
        // A final idle delivers whatever the last executor task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device gets the Play Store's billing service; the page initialises billing. */
    void connect() throws Exception {
        // The bind intent pairs the billing action with the Play Store package. If it doesn't
        // resolve, init reports billing unavailable.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = InAppBillingService.class.getName();
        // Gives the intent a service to resolve to, so the client finds something to bind.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(bind, info);
        ComponentName name = new ComponentName("com.android.vending", info.serviceInfo.name);
        // Binding to that component hands back store as the service.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setComponent(name), name, store);
        bridge.init();
        settle();
        assertEquals("cleverapps.payments.onInitialized(true)", page());
    }

    /** The page buys name; the purchase screen answers. */
    void buy(String name) throws Exception {
        // The purchase screen is started only after the executor work, so settle runs before the
        // started intent is taken.
        bridge.purchase(name);
        settle();
        // Running the proxy screen carries out the purchase against store. The second settle
        // brings its outcome to the page.
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        settle();
    }

    static String argument(String script) throws Exception {
        // Takes the text between the last (' and the closing ') and URL-decodes it; for
        // onPurchaseSuccess('x') that gives x.
        return URLDecoder.decode(script.substring(script.lastIndexOf("('") + 2, script.length() - 2), "UTF-8");
    }

    @Test
    public void withoutPlayStore() throws Exception {
        // Before init, the subscription tokens come back as an error object that names a null
        // client.
        assertEquals("{error: 'client is null or not ready - null'}", bridge.getSubscriptionsTokens());
        // Lookups use the bridge's product name, gold, not the store id gold_pack.
        assertTrue(bridge.hasProductByName("gold"));
        assertFalse(bridge.hasProductByName("gold_pack"));
        bridge.init();
        settle();
        assertEquals("cleverapps.payments.onInitialized(false, 'billing unavailable')", page());
        // A purchase after a failed setup fails with the setup's code 3 message.
        bridge.purchase("gold");
        settle();
        assertEquals("cleverapps.payments.onPurchaseFailure('client is null or not ready - onBillingSetupFinished: "
                + "code=3; message=Billing service unavailable on device.')", page());
    }

    @Test
    public void refreshListsTheCatalogueItemsOfTheType() throws Exception {
        connect();
        // consumable lists the inapp items, each made of the store's details plus the bridge's
        // name.
        bridge.refresh("consumable");
        settle();
        assertEquals("cleverapps.payments.onProductRequestSuccess('consumable', '"
                + bridge.encodeUrl("[" + GOLD + ",\"name\":\"gold\"}]") + "')", page());
        // The store holds no subs product here, so the list is empty, shown in encoded form.
        bridge.refresh("subscription");
        settle();
        assertEquals("cleverapps.payments.onProductRequestSuccess('subscription', '%5B%5D')", page());
    }

    @Test
    public void purchaseInApp() throws Exception {
        connect();
        // An unknown name fails before any store call. A known name fails while refresh hasn't
        // loaded its details.
        bridge.purchase("x");
        settle();
        assertEquals("cleverapps.payments.onPurchaseFailure('cant find product:x')", page());
        bridge.purchase("gold");
        settle();
        assertEquals("cleverapps.payments.onPurchaseFailure('cant find sku details:gold_pack')", page());
        // refresh caches the details that buy needs.
        bridge.refresh("consumable");
        settle();
        buy("gold");
        // store.pays starts false, so the first buy is cancelled and nothing is owned.
        assertEquals("cleverapps.payments.onPurchaseCancelled()", page());
        assertTrue(store.owned.isEmpty());

        store.pays = true;
        buy("gold");
        // A paid consumable answers with its name, price and receipt and is then consumed, which
        // leaves the store empty.
        assertTrue(page().startsWith("cleverapps.payments.onPurchaseSuccess('"));
        JSONObject paid = new JSONObject(argument(page()));
        assertEquals("gold", paid.getString("name"));
        assertEquals("$1", paid.getString("price"));
        assertEquals("gold_pack", paid.getJSONObject("receipt").getString("productId"));
        assertTrue("consumed", store.owned.isEmpty());
    }

    @Test
    public void purchaseSubscriptionAndItsToken() throws Exception {
        // Added before connect, so the subscription refresh lists it.
        store.add("vip_month", "subs", "$5", "VIP");
        connect();
        bridge.refresh("subscription");
        settle();
        store.pays = true;
        buy("vip");
        assertEquals("vip", new JSONObject(argument(page())).getString("name"));
        JSONObject owned = store.owned.values().iterator().next();
        // A subscription is acknowledged, not consumed, so it stays owned.
        assertTrue("acknowledged", owned.getBoolean("acknowledged"));

        // The tokens are URL-encoded JSON with one entry per owned subscription: its name, token,
        // productId and package.
        JSONObject token = new JSONArray(URLDecoder.decode(bridge.getSubscriptionsTokens(), "UTF-8")).getJSONObject(0);
        assertEquals("vip", token.getString("name"));
        assertEquals(owned.getString("purchaseToken"), token.getString("purchaseToken"));
        assertEquals("vip_month", token.getString("productId"));
        assertEquals(activity.getPackageName(), token.getString("packageName"));
    }

    @Test
    public void itemAlreadyOwnedIsConsumed() throws Exception {
        // Owned before connect, so the purchase finds it already owned and the bridge consumes it
        // instead of buying.
        store.buy(activity.getPackageName(), "gold_pack");
        connect();
        bridge.refresh("consumable");
        settle();
        bridge.purchase("gold");
        settle();
        assertEquals("cleverapps.payments.onPurchaseFailure('item already owned')", page());
        assertTrue(store.owned.isEmpty());
    }

    @Test
    public void describeResult() {
        // Code 0 gives empty text. A code with no text of its own, such as 6, falls back to "error
        // code 6".
        int[] codes = {0, 1, 3, 7, 6};
        String[] texts = {"", "user canceled", "billing unavailable", "item already owned", "error code 6"};
        for (int i = 0; i < codes.length; i++) {
            g result = new g();
            result.a = codes[i];
            assertEquals(texts[i], bridge.describeResult(result));
        }
    }

    @Test
    public void mergePurchasesReplacesByOrderAndSortsByTime() throws Exception {
        Purchase a = new Purchase("{\"orderId\":\"1\",\"purchaseTime\":5}");
        Purchase b = new Purchase("{\"orderId\":\"2\",\"purchaseTime\":3}");
        Purchase a2 = new Purchase("{\"orderId\":\"1\",\"purchaseTime\":7}");
        // Merging keys on orderId, so a2 replaces a. The list is ordered by purchaseTime, which
        // puts b at 3 ahead of a2 at 7.
        bridge.mergePurchases(Arrays.asList(a, b));
        bridge.mergePurchases(Arrays.asList(a2));
        assertEquals(Arrays.asList(b, a2), new ArrayList<>(bridge.purchases));
    }

    @Test
    public void consumeOrAcknowledge() throws Exception {
        store.add("vip_month", "subs", "$5", "VIP");
        // store.buy returns the owned record itself, so later puts change what the store reports.
        // State 4 is what the comment below treats as pending.
        JSONObject vip = store.buy(activity.getPackageName(), "vip_month").put("purchaseState", 4);
        JSONObject gold = store.buy(activity.getPackageName(), "gold_pack");
        connect();
        // Pending: left alone. Without cached details an in-app item is acknowledged, not consumed.
        bridge.consumeProduct("vip_month");
        bridge.consumeProduct("gold_pack");
        settle();
        assertFalse(vip.getBoolean("acknowledged"));
        assertTrue(gold.getBoolean("acknowledged"));
        assertEquals(2, store.owned.size());
        // Purchased: acknowledged; with details an in-app item is consumed.
        vip.put("purchaseState", 0);
        bridge.consumeProduct("vip_month");
        settle();
        // Once refresh has loaded the in-app details, gold_pack is consumed and leaves the store.
        bridge.refresh("consumable");
        settle();
        bridge.consumeProduct("gold_pack");
        settle();
        assertEquals(1, store.owned.size());
        assertTrue(vip.getBoolean("acknowledged"));
    }
}
