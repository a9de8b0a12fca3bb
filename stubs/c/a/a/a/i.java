// Stand-in for the Play Billing client: the listener of purchase updates.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i {
    void a(g result, List<Purchase> purchases);
}
