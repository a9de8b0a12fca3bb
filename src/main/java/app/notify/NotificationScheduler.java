/*
 * Schedules and cancels one-shot local notifications for page script. Each notification id is the
 * request code of a broadcast PendingIntent aimed at the activity's receiver class, so every id
 * maps to its own alarm. Scheduling first cancels any alarm for that id, then sets a wake-up alarm
 * that delivers the id, title and message as extras.
 */
package app.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.jsbridge.WebBridge;
import app.webview.WebActivity;

import java.util.Calendar;

public class NotificationScheduler extends WebBridge {

    public final static String tag = "NotificationScheduler";

    public NotificationScheduler(WebView webView, WebActivity activity)
    {
        super(webView, activity);
    }

    /**
     * FLAG_UPDATE_CURRENT puts new extras on an existing match; matching ignores extras, so the
     * same id always finds the same PendingIntent.
     */
    public final PendingIntent createPendingIntent(String title, String message, int notificationId)
    {
        Intent intent = new Intent(activity.getApplicationContext(), activity.getNotificationReceiverClass());
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        return PendingIntent.getBroadcast(activity, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @JavascriptInterface
    public String scheduleNotification(String title, String message, int interval, int notificationId)
    {
        try {
            cancelAlarm(notificationId);

            Log.d(tag, "scheduleNotification " + notificationId + " interval " + interval + " title " + title + " message " + message);

            PendingIntent pendingIntent = createPendingIntent(title, message, notificationId);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The trigger time is now plus interval milliseconds; an interval of 60000 fires about
            // a minute later.
            calendar.add(Calendar.MILLISECOND, interval);

            AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
            // set is inexact on recent Android, so the alarm may be delivered later than asked.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            // An empty string means success; failures return the error text instead of throwing
            // into script.
            return "";
        } catch (Throwable e) {
            Log.e(tag, "Error schedule notification", e);
            return "Error schedule notification " + e.getMessage();
        }
    }

    @JavascriptInterface
    public void cancelNotification(int notificationId)
    {
        Log.d(tag, "cancelNotification " + notificationId);
        cancelAlarm(notificationId);
    }

    public final void cancelAlarm(int notificationId)
    {
        // Null title and message still match the scheduled intent, because matching ignores
        // extras.
        PendingIntent pendingIntent = createPendingIntent(null, null, notificationId);
        pendingIntent.cancel();
        AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
        // Cancels both the token itself and any alarm registered with it.
        alarmManager.cancel(pendingIntent);
    }
}
