/*
 * Serves an advertising id to the page: construction runs AdvertisingIdFetcher with this bridge on
 * AsyncTask's executor, and getIdfa returns whatever idfa holds, the empty string until assigned.
 */
package app.bridge;

import android.os.AsyncTask;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.jsbridge.WebBridge;
import app.webview.WebActivity;

public class IdfaBridge extends WebBridge {
    public static final String TAG = "IdfaBridge";
    public String idfa = "";

    public IdfaBridge(WebView webview, WebActivity activity) {
        super(webview, activity);

        AsyncTask.execute(new AdvertisingIdFetcher(this));
    }

    @JavascriptInterface
    public String getIdfa() {
        return this.idfa;
    }
}
