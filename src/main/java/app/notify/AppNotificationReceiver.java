/*
 * Names PluginActivity as the receiver's activity, pairing with PluginActivity naming this
 * receiver for scheduled notifications.
 */
package app.notify;

import app.activity.PluginActivity;
import app.webview.WebActivity;

/**
 * Shows scheduled notifications; a tap opens PluginActivity.
 */
public class AppNotificationReceiver extends NotificationReceiver {
    @Override
    public Class<? extends WebActivity> getActivityClass() {
        return PluginActivity.class;
    }
}
