// Stand-in for the Play Billing client: the billing client.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

public abstract class c_2 {
    /** Acknowledges a purchase. */
    public abstract void a(a_2 params, b_2 listener);

    /** True when connected to the billing service. */
    public abstract boolean b();

    /** The purchases owned of an item type ("inapp" or "subs"). */
    public abstract Purchase.a_2 c(String type);
}
