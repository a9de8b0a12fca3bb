/*
 * Drives the in-app review request that PluginActivity's ReviewBridge exposes to its page, once
 * with no Play Store and once with the review service bound in process. With the service present,
 * the test follows the flow: the bridge starts PlayCoreDialogWrapperActivity, the wrapper starts
 * the confirmation intent, and when that returns the page gets 'ok'. pageGot runs the main looper
 * before reading the last script the WebView evaluated.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.activity.PluginActivity;
import app.bridge.ReviewBridge;

import com.android.vending.ReviewService;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * In-app review through PluginActivity's ReviewBridge, with and without the Play Store.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    PluginActivity activity;
    ReviewBridge bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        bridge = (ReviewBridge) shadowOf(activity.webView).getJavascriptInterface("ReviewBridge");
    }

    String pageGot() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void withoutThePlayStoreTheRequestFails() {
        // Nothing answers the review bind, so the page hears 'failure'.
        bridge.requestReview();
        assertEquals("NativeReview.onRequestReview('failure')", pageGot());
    }

    @Test
    public void withThePlayStoreTheFlowRunsAndEndsOk() {
        // The Play Store's review service, as a device has it.
        Intent bind = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", ReviewService.class.getName());
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The service and its intent filter let the bind action resolve to this component.
        packages.addServiceIfNotPresent(store);
        packages.addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        // Binding returns the binder of a ReviewService set up through Robolectric, so the request
        // is answered in process.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, store, Robolectric.setupService(ReviewService.class).onBind(bind));

        bridge.requestReview();
        // 'ok' must not arrive before the review screen has been shown and left.
        assertNotEquals("NativeReview.onRequestReview('ok')", pageGot());
        Intent wrapper = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), wrapper.getComponent().getClassName());
        PendingIntent confirmation = wrapper.getParcelableExtra("confirmation_intent");
        // The confirmation is a PendingIntent whose saved intent opens the app's market details
        // page.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(confirmation).getSavedIntent().getDataString());
        assertTrue(wrapper.hasExtra("window_flags"));
        assertNotNull(wrapper.getParcelableExtra("result_receiver"));

        // The wrapper shows the review screen; the person leaves it and the flow ends.
        PlayCoreDialogWrapperActivity dialog = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).setup().get();
        // The wrapper starts exactly that saved intent during setup.
        assertEquals(shadowOf(confirmation).getSavedIntent(), shadowOf(dialog).getNextStartedActivity());
        // Even a cancelled result ends the flow as 'ok': the wrapper finishes and the page hears
        // it.
        shadowOf(dialog).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        assertTrue(dialog.isFinishing());
        assertEquals("NativeReview.onRequestReview('ok')", pageGot());
    }
}
