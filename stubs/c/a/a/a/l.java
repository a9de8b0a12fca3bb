// Stand-in for the Play Billing client: the task that asks the billing service for a buy intent
// with extra params (which the stand-in service doesn't read), as n does.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

public final class l extends n {
    public l(d_2 client, int apiVersion, SkuDetails details, String type, f params, Bundle extraParams) {
        super(client, details, type);
    }
}
