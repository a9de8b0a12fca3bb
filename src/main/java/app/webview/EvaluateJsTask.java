/*
 * Carries a script to run in the activity's WebView when posted; the callback is null, so any
 * value the script returns is discarded.
 */
package app.webview;

/**
 * Evaluates a script in the activity's WebView; posted there so it runs on the WebView's thread.
 */
public class EvaluateJsTask implements Runnable {
    public final WebActivity activity;
    public final String js;

    public EvaluateJsTask(WebActivity activity, String js) {
        this.activity = activity;
        this.js = js;
    }

    @Override
    public void run() {
        activity.webView.evaluateJavascript(js, null);
    }
}
