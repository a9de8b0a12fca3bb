// Stand-in for the Facebook SDK's app events logger implementation: logs what it would send.
package com.facebook.appevents;

import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class n {
    public static final String c_4 = "AppEvents";

    /** Logs an event with a value to sum and parameters. */
    public void d(String name, double valueToSum, Bundle params) {
        Log.i(c_4, "send " + name + " valueToSum " + valueToSum + " params " + params + " app " + c.c.k.c_4);
    }

    /** Logs an event the SDK logs by itself. */
    public void g(String name, Double valueToSum, Bundle params) {
        Log.i(c_4, "send implicit " + name + " valueToSum " + valueToSum + " params " + params + " app " + c.c.k.c_4);
    }

    /** Logs a purchase: fb_mobile_purchase worth amount, in currency. */
    public void h(BigDecimal amount, Currency currency, Bundle params, boolean implicit) {
        Bundle purchase = params == null ? new Bundle() : params;
        // A null currency throws here; the real logPurchase reports the error and skips the event.
        purchase.putString("fb_currency", currency.getCurrencyCode());
        if (implicit) {
            g("fb_mobile_purchase", amount.doubleValue(), purchase);
        } else {
            d("fb_mobile_purchase", amount.doubleValue(), purchase);
        }
    }
}
