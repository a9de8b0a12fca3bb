/*
 * Builds PluginActivity through a controller that is kept for later lifecycle steps, and checks
 * each shell bridge as the page would reach it. bridge() looks an interface up by its class's
 * simple name, the same key addBridge registers under. Tests cover the start-up layout, device and
 * system answers, and the storage database. They also cover sound players following pause, resume
 * and destroy, alarm-driven notifications, and share intents with their results.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import app.activity.PluginActivity;
import app.jsbridge.DeviceBridge;
import app.jsbridge.SoundBridge;
import app.jsbridge.StorageBridge;
import app.jsbridge.SystemBridge;
import app.notify.NotificationScheduler;
import app.bridge.ShareBridge;

import java.net.URLDecoder;
import java.util.Locale;

import org.cocos2dx.wordsoup.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Start, device and system, storage, sound, notifications and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    ActivityController<PluginActivity> controller;
    PluginActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(PluginActivity.class).setup();
        activity = controller.get();
    }

    @SuppressWarnings("unchecked")
    <T> T bridge(Class<T> type) {
        // The unchecked cast holds because addBridge keys each bridge by its own class name.
        return (T) shadowOf(activity.webView).getJavascriptInterface(type.getSimpleName());
    }

    @Test
    public void startShowsThePageWithEveryBridge() {
        // setContentView made the WebView the first child of the content frame.
        WebView content = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.webView, content);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        // Listed in registration order; each name must resolve to an object of that very class.
        String[] names = {"DeviceBridge", "SystemBridge", "StorageBridge", "SoundBridge", "NotificationScheduler",
                "ShareBridge", "PaymentsBridge", "AmazonIap", "AdsBridge", "IdfaBridge", "AdjustBridge",
                "AnalyticsBridge", "FacebookBridge", "GoogleSignInBridge", "ReviewBridge"};
        for (String name : names) {
            assertEquals(name, shadowOf(activity.webView).getJavascriptInterface(name).getClass().getSimpleName());
        }
    }

    @Test
    public void deviceAndSystemAnswer() {
        DeviceBridge device = bridge(DeviceBridge.class);
        // A model that already starts with the manufacturer, ignoring case, is kept as is;
        // otherwise the manufacturer goes in front, so Acme and X1 give Acme X1.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("acme X1");
        assertEquals("acme X1", device.getDeviceName());
        ShadowBuild.setModel("X1");
        assertEquals("Acme X1", device.getDeviceName());
        assertEquals(Build.VERSION.RELEASE, device.getAndroidVersion());

        SystemBridge system = bridge(SystemBridge.class);
        // Only the language part of fr_CA is reported.
        Locale.setDefault(Locale.CANADA_FRENCH);
        assertEquals("fr", system.getDefaultLanguage());
        assertTrue(system.isAndroid());
    }

    @Test
    @SuppressWarnings("removal")
    public void closeApplicationFinishesAndExits() {
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns System.exit into an exception carrying its status, so
        // closeApplication cannot end the test JVM; the previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            bridge(SystemBridge.class).closeApplication();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals("exit 0", exit);
        // Since exit aborts the call, finishing being true proves that finish ran before exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storageKeepsPairsInItsDatabase() throws Exception {
        StorageBridge storage = bridge(StorageBridge.class);
        assertTrue(storage.isInitialized());
        storage.setItem("level", "3");
        // A second write to the same key replaces the first, and a fresh bridge reads it back, so
        // values live in the database rather than in the bridge instance.
        storage.setItem("level", "4");
        storage.setItem("name", "a b%20");
        assertEquals("4", new StorageBridge(activity.webView, activity).getItem("level"));

        // getData is URL-encoded JSON of every pair; decoding restores the literal %20 in the
        // value.
        JSONObject data = new JSONObject(URLDecoder.decode(storage.getData(), "UTF-8"));
        assertEquals(2, data.length());
        assertEquals("a b%20", data.getString("name"));
        // Spaces are encoded as %20, not +.
        assertTrue(storage.getData().contains("a%20b"));

        storage.removeItem("level");
        assertNull(storage.getItem("level"));
        storage.clear();
        assertNull(storage.getItem("name"));
    }

    @Test
    public void soundPlaysStopsAndFollowsTheActivity() {
        // Every source reports a 1000 ms length and a 10 ms preparation delay, so idling for 20 ms
        // completes preparation.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
        SoundBridge sound = bridge(SoundBridge.class);

        sound.playEffect("sounds/click.wav", false);
        MediaPlayer effect = sound.sounds.get("sounds/click.wav").player;
        // calls in a wrong state fail as on a device
        shadowOf(effect).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Playback starts only after asynchronous preparation finishes.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(effect).getState());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(effect).getState());
        sound.stopEffect("sounds/click.wav");
        // stopEffect pauses the player rather than stopping it, so the replay below starts at once
        // without preparing again.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(effect).getState());
        sound.playEffect("sounds/click.wav", false);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(effect).getState());
        sound.stopEffect("sounds/click.wav");

        // Volume is set first and still applies to the music player made by the next action, so
        // its left volume reads 0.5.
        sound.sendBatch("[{\"action\":\"setMusicVolume\",\"volume\":0.5},{\"action\":\"playMusic\",\"url\":\"sounds/click.wav\",\"loop\":true}]");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound.musicPlayer).getState());
        assertTrue(sound.musicPlayer.isLooping());
        assertEquals(0.5f, shadowOf(sound.musicPlayer).getLeftVolume(), 0.001);

        controller.pause();
        // Pausing the activity pauses music, and an effect asked for while paused is dropped,
        // leaving its player paused.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(sound.musicPlayer).getState());
        sound.playEffect("sounds/click.wav", false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(effect).getState());
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound.musicPlayer).getState());

        sound.stopMusic();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(sound.musicPlayer).getState());
        // A missing asset leaves no entry behind in sounds.
        sound.playEffect("sounds/missing.wav", false);
        assertFalse(sound.sounds.containsKey("sounds/missing.wav"));

        // Destroy runs releaseAll: every effect player ends, the map empties and the music player
        // is cleared.
        controller.pause().stop().destroy();
        assertTrue(sound.sounds.isEmpty());
        assertNull(sound.musicPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(effect).getState());
    }

    @Test
    public void scheduledNotificationShowsAndOpensTheActivity() throws Exception {
        NotificationScheduler scheduler = bridge(NotificationScheduler.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        long now = System.currentTimeMillis();

        // Scheduling the same id twice leaves one alarm, not two; both calls return an empty
        // string.
        assertEquals("", scheduler.scheduleNotification("Title", "Message", 60000, 7));
        assertEquals("", scheduler.scheduleNotification("Title", "Message", 60000, 7));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time is about now plus the 60000 ms delay, with 5 s of slack for the test's
        // run time.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60000) < 5000);

        // Firing the alarm broadcasts to AppNotificationReceiver; idling the looper lets it post
        // notification 7.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.white_icon, notification.getSmallIcon().getResId());
        assertEquals(activity.getColor(R.color.push_color), notification.color);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        PendingIntent tap = notification.contentIntent;
        // The tap intent targets PluginActivity, the class AppNotificationReceiver returns.
        assertEquals(PluginActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        scheduler.cancelNotification(7);
        // Cancelling by id removes the pending alarm.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void shareStartsTheChooserAndReportsItsResult() {
        ShareBridge share = bridge(ShareBridge.class);
        share.sendMessageAllVariants("{\"title\":\"Hi\",\"link\":\"x\"}");
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for result with request code 1000; its text joins title and link
        // with a newline.
        assertEquals(1000, chooser.requestCode);
        Intent started = chooser.intent;
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("Hi\nx", started.getStringExtra(Intent.EXTRA_TEXT));

        // The result is passed through WebActivity to every bridge; the onInviteFriends script
        // reaches the WebView only after the looper idles.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cleverapps.social.onInviteFriends(0)", shadowOf(activity.webView).getLastEvaluatedJavascript());

        share.sendSMS("come play");
        // SMS goes out as a plain VIEW intent, not for result, with the text in sms_body.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("come play", sms.getStringExtra("sms_body"));
    }
}
