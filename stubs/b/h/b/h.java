// Stand-in for the AndroidX notification compat builder (NotificationCompat.Builder): keeps the
// fields the receiver sets and builds a real Notification through the platform builder.
package b.h.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class h {
    static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context a;
    public final String channelId;
    public CharSequence title;
    public CharSequence text;
    public PendingIntent f;
    public Bitmap g;
    public int m;
    public final Notification p = new Notification();

    public h(Context context, String channelId) {
        a = context;
        this.channelId = channelId;
        p.when = System.currentTimeMillis();
    }

    // Content title.
    public h e(CharSequence title) {
        this.title = b(title);
        return this;
    }

    // Content text.
    public h d(CharSequence text) {
        this.text = b(text);
        return this;
    }

    // Auto-cancel on tap.
    public h c(boolean autoCancel) {
        if (autoCancel) {
            p.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            p.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    // Cuts overlong text.
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    // Builds the notification.
    public Notification a() {
        // This uses Notification.Builder(Context, String), which exists only from API 26. The
        // compat builder also builds on older versions.
        Notification notification = new Notification.Builder(a, channelId)
                .setWhen(p.when)
                .setSmallIcon(p.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(p.tickerText)
                .setContentIntent(f)
                .setLargeIcon(g)
                .setColor(m)
                .setDefaults(p.defaults)
                .build();
        notification.flags |= p.flags;
        return notification;
    }
}
