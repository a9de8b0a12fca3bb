/*
 * Builds PluginActivity on its own, lets the main looper run so the WebView's first load is
 * issued, then prints the URL it loaded.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.activity.PluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric, its host here: PluginActivity through create, start and resume
 * with the shipped manifest, resources and assets, its Android log printed to the console. Left
 * out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Set before the build, so the log written during startup reaches the console too.
        ShadowLog.stream = System.out;
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PluginActivity resumed, showing " + shadowOf(activity.webView).getLastLoadedUrl());
    }
}
