/*
 * Lets the page share text through system intents. sendMessageAllVariants joins the title, message
 * and link fields in that order, one per line, and starts an ACTION_SEND intent with request code
 * 1000. When a result with that code reaches onInviteResult, the page gets onInviteFriends(0)
 * whatever the user did, since only the code is checked. sendSMS opens an SMS composer with the
 * given string as its body.
 */
package app.bridge;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.jsbridge.WebBridge;
import app.webview.JsonUtils;
import app.webview.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareBridge extends WebBridge {
    public static final String TAG = "ShareBridge";

    public ShareBridge(WebView webView, WebActivity activity) {
        super(webView, activity);
    }

    // Request code 1000 belongs to the share chooser started in sendMessageAllVariants.
    @Override
    public void onInviteResult(int requestCode) {
        if (requestCode == 1000) {
            postToWebView("cleverapps.social.onInviteFriends(0)");
        }
    }

    @JavascriptInterface
    public void sendMessageAllVariants(String data) {
        Log.d(TAG, "sendMessageAllVariants data " + data);

        HashMap<String, String> fields = JsonUtils.jsonToMap(data);
        List<String> parts = new ArrayList<String>();
        // Missing keys are skipped, so {"title":"Hi","link":"L"} gives "Hi\nL"; with none of the
        // keys the shared text is empty.
        if (fields.containsKey("title")) {
            parts.add(fields.get("title"));
        }
        if (fields.containsKey("message")) {
            parts.add(fields.get("message"));
        }
        if (fields.containsKey("link")) {
            parts.add(fields.get("link"));
        }

        String text = TextUtils.join("\n", parts);

        Log.d(TAG, "sendMessageAllVariants - " + text);
        Intent sendIntent = new Intent();
        sendIntent.setType("text/plain");
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(sendIntent, 1000);
    }

    @JavascriptInterface
    public void sendSMS(String data) {
        Log.d(TAG, "sendSMS - " + data);

        // The data string is used unchanged as sms_body, and no recipient is set on the intent.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("sms_body", data);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(sendIntent);
    }
}
