// Stand-in for the Play Billing client: the parameters of a billing flow.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class f {
    /** Account id, sku to replace, its purchase token, profile id. */
    public String a, b, c, d;
    /** Proration mode. */
    public int e;
    public ArrayList<SkuDetails> f;
    /** Vr purchase flow. */
    public boolean g;

    public f(Void none) {
    }
}
