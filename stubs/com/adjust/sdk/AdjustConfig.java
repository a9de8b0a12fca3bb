// Stand-in for the Adjust SDK's start configuration.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;
    double delayStart;

    /**
     * Takes any token or environment, while the Adjust SDK validates both.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setDelayStart(double seconds) {
        delayStart = seconds;
    }
}
