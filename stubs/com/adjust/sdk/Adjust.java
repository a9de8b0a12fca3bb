// Stand-in for the Adjust SDK: no tracking server here, so it logs what it would send.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    static final String TAG = "Adjust";
    static AdjustConfig config;

    /**
     * Nothing waits here for delayStart, while the Adjust SDK holds its first packages back that
     * many seconds.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "start: app token " + config.appToken + ", environment " + config.environment
                + ", log level " + config.logLevel + ", delay " + config.delayStart + " s");
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, event " + event.token + " dropped");
            return;
        }
        Log.i(TAG, "event: token " + event.token + ", environment " + config.environment
                + (event.revenue == null ? "" : ", revenue " + event.revenue + " " + event.currency)
                + (event.orderId == null ? "" : ", order id " + event.orderId));
    }
}
