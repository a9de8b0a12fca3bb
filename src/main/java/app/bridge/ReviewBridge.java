/*
 * Lets the page ask for an in-app review. requestReview enables the dialog wrapper activity,
 * builds a review manager on the application context and starts a request. If the service field a
 * is null it logs that the store app is missing and hands an error object to a fresh request;
 * otherwise it queues a task on a and takes the request from the completion object. In both cases
 * a ReviewRequestListener holding this bridge and the manager is attached through request.b, and
 * request.c() is called last.
 */
package app.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.jsbridge.WebBridge;
import app.webview.WebActivity;

import java.util.concurrent.Executor;

public class ReviewBridge extends WebBridge {

    public static final String TAG = "ReviewBridge";

    public ReviewBridge(WebView webView, WebActivity activity) {
        super(webView, activity);
    }

    @JavascriptInterface
    public void requestReview() {
        Log.d(TAG, "requestReview - start");

        // Enables the Play Core dialog wrapper activity component
        c.d.b.d.c.a_2.Z(activity.getPackageManager(), new ComponentName(activity.getPackageName(),
                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        // Falls back to the activity itself when no application context is returned.
        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }

        final c.d.b.e.a.f.c_2 manager = new c.d.b.e.a.f.c_2(new c.d.b.e.a.f.h(context));
        c.d.b.e.a.f.h service = manager.a;
        c.d.b.e.a.d.f logger = c.d.b.e.a.f.h.c_4;
        logger.b(Log.INFO, "requestInAppReview (%s)", new Object[]{service.b});
        c.d.b.e.a.h.p request;
        if (service.a == null) {
            logger.b(Log.ERROR, "Play Store app is either not installed or not the official version", new Object[0]);
            c.d.b.e.a.f.e_2 error = new c.d.b.e.a.f.e_2();
            request = new c.d.b.e.a.h.p();
            request.b(error);
        } else {
            c.d.b.e.a.h.m completion = new c.d.b.e.a.h.m<>();
            service.a.a(new c.d.b.e.a.f.f(service, completion, completion));
            request = completion.a;
        }
        ReviewRequestListener listener = new ReviewRequestListener(this, manager);
        Executor executor = c.d.b.e.a.h.d_2.a;
        request.b.a(new c.d.b.e.a.h.f<>(executor, listener));
        request.c();
    }
}
