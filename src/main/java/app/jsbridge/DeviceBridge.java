/*
 * Gives page script two device facts: a display name built from the manufacturer and model, and
 * the Android release string.
 */
package app.jsbridge;

import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.WebActivity;

public class DeviceBridge extends WebBridge {

    public DeviceBridge(WebView webView, WebActivity activity)
    {
        super(webView, activity);
    }

    @JavascriptInterface
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-insensitive prefix check avoids a doubled brand: manufacturer "acme" with model
        // "Acme X1" returns "Acme X1", while model "X1" returns "acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    @JavascriptInterface
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
