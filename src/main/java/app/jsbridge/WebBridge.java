package app.jsbridge;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import app.webview.EvaluateJsTask;
import app.webview.WebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

abstract public class WebBridge {

    public final static String tag = "WebBridge";

    public final WebView webView;
    public final WebActivity activity;

    public WebBridge(WebView webView, WebActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public String encodeUrl(String url) {
        try {
            // Spaces end up as %20 rather than '+' in the encoded result
            String encodedUrl = URLEncoder.encode(url, "UTF-8");

            // URLEncoder writes a space as '+' and a literal '+' as %2B, so each '+' is a space.
            // For example, "a b%20" becomes "a+b%2520", then "a%20b%2520".
            return encodedUrl.replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            Log.d(tag, "encode error", e);
        }

        return url;
    }

    /**
     * Called with the request code of each activity result.
     */
    public void onInviteResult(int requestCode) {
    }

    /**
     * Called with each activity result's request code and data.
     */
    public void handleActivityResult(int requestCode, Intent data) {
    }

    /**
     * If the activity has no WebView, the script is silently dropped.
     */
    public void postToWebView(String js) {
        if (activity.webView != null) {
            activity.webView.post(new EvaluateJsTask(activity, js));
        }
    }
}
