/*
 * Turns an alarm broadcast into a posted notification whose tap brings the app's web activity
 * forward; subclasses supply that activity class. onReceive hands all the work to showNotification
 * and logs any exception, so a bad resource or extra drops the notification instead of crashing
 * the receiver. The id, title and message come from the intent extras notification_id, title and
 * message.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import b.h.b.h;

import org.cocos2dx.wordsoup.R;

import app.webview.WebActivity;

public abstract class NotificationReceiver extends BroadcastReceiver {
    public final static String tag = NotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try {
            showNotification(context, intent);
        } catch (Exception e) {
            Log.e(tag, "onReceive error", e);
        }
    }

    public abstract Class<? extends WebActivity> getActivityClass();

    public final int getDrawableId(Context context, String name)
    {
        Resources resources = context.getResources();
        // Looks up a drawable by name in the app's own package; an unknown name yields 0.
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }

    public final void showNotification(Context context, Intent intent)
    {
        Log.d(tag, "onReceive");

        String channelId = "cleverapps_channel";

        NotificationChannel channel = new NotificationChannel(channelId, "cleverapps", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists leaves it in place, so this call is harmless on
        // every broadcast.
        notificationManager.createNotificationChannel(channel);

        // A missing id defaults to 0, and notifications that share an id replace each other.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");

        Log.d(tag, "onReceive " + title + " - " + message);

        Intent activityIntent = new Intent(context, getActivityClass());
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent; REORDER_TO_FRONT brings a running instance forward rather than starting a
        // new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), getDrawableId(context, "push_large_icon"));

        h builder = new h(context, channelId);
        builder.e(title);
        builder.d(message);

        builder.p.icon = getDrawableId(context, "white_icon");
        // If push_color is absent, its id is 0, getColor throws, and onReceive logs the error, so
        // no notification appears.
        builder.m = context.getResources().getColor(context.getResources().getIdentifier("push_color", "color", context.getPackageName()));

        // Older versions need the large icon scaled down to the compat size limits
        if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources res = builder.a.getResources();
            int requiredWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int requiredHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);

            if (largeIcon.getWidth() > requiredWidth || largeIcon.getHeight() > requiredHeight) {
                // Scales to fit both limits while keeping the aspect ratio: a 300x150 icon with
                // 100x100 limits gets a scale of min(1/3, 2/3) and becomes 100x50. max(1, ...)
                // avoids dividing by zero, and ceil keeps rounding error from losing a pixel.
                double scaleImage = Math.min(((double) requiredWidth) / Math.max(1, largeIcon.getWidth()),
                        ((double) requiredHeight) / Math.max(1, largeIcon.getHeight()));
                largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scaleImage),
                        (int) Math.ceil(largeIcon.getHeight() * scaleImage), true);
            }
        }

        builder.g = largeIcon;
        builder.p.tickerText = h.b(message);
        builder.c(true);
        builder.p.defaults = Notification.DEFAULT_ALL;
        builder.p.flags |= Notification.FLAG_SHOW_LIGHTS;
        builder.f = pendingIntent;

        Notification notification = builder.a();

        // Posting under an id that is already shown updates that notification.
        notificationManager.notify(notificationId, notification);
    }
}
