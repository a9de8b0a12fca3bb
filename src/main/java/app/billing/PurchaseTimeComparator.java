/*
 * Compares purchases by the purchaseTime read from field c; optLong reads a missing time as 0.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.Comparator;

// Orders purchases from newest to oldest.
final public class PurchaseTimeComparator implements Comparator<Purchase> {
    public static final PurchaseTimeComparator INSTANCE = new PurchaseTimeComparator();

    public final int compare(Purchase a, Purchase b) {

        long timeA = a.c.optLong("purchaseTime");
        long timeB = b.c.optLong("purchaseTime");

        // Times 100 and 200 give v = -100 and return 1, so the purchase at 200 sorts first.
        long v = timeA - timeB;
        if(v < 0L) {
            return 1;
        } else {
            return v > 0L?-1:0;
        }

    }
}
