/*
 * Answers page script's platform questions, always Android plus the default locale's language
 * code, and lets the page end the app.
 */
package app.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.WebActivity;

import java.util.Locale;

public class SystemBridge extends WebBridge {

    public final static String tag = "SystemBridge";

    public SystemBridge(WebView webView, WebActivity activity)
    {
        super(webView, activity);
    }

    @JavascriptInterface
    public boolean isAndroid() {
        return true;
    }

    @JavascriptInterface
    public String getDefaultLanguage() {
        String defaultLanguage = Locale.getDefault().getLanguage();
        Log.d(tag, "getDefaultLanguage - " + defaultLanguage);

        return defaultLanguage;
    }

    @JavascriptInterface
    public void closeApplication() {
        // Finishes this activity and those below it in the task with the same affinity, then ends
        // the process.
        activity.finishAffinity();
        System.exit(0);
    }
}
