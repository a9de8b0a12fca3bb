/*
 * Turns one API response into a notifyApi call for the stored requestId. A response with code 0 is
 * forwarded as its JSON body text, or "" when the body is null. Otherwise a JSON object with
 * "error" and "code" fields is sent instead. Each response is first logged with its code, message
 * and body.
 */
package app.bridge;

import app.webview.JsonUtils;
import app.util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class ShareResponseHandler implements c.c.m.c_2 {
    public final FacebookBridge owner;
    public final String requestId;

    public ShareResponseHandler(FacebookBridge owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void a(c.c.q response) {
        int errorCode;
        c.c.j error = response.c_4;
        String errorMessage = "";
        if (error != null) {
            // The SocketTimeoutException prefix is removed, so "java.net.SocketTimeoutException:
            // timeout" becomes "timeout". A null message stays "".
            errorMessage = error.a() != null ? error.a().replace("java.net.SocketTimeoutException: ", "") : errorMessage;
            errorCode = error.d;
        } else {
            errorCode = 0;
        }
        JSONObject jsonObject = response.b;
        String body = jsonObject == null ? "" : jsonObject.toString();
        StringUtils.logAppend(new StringBuilder().append("api response ").append(errorCode).append(" ").append(errorMessage).append(" "), body, FacebookBridge.TAG);
        // An error object whose code d is 0 still counts as success here and forwards the body.
        if (errorCode == 0) {
            owner.notifyApi(requestId, body);
            return;
        }
        HashMap<String, String> errorFields = new HashMap<>();
        errorFields.put("error", errorMessage);
        errorFields.put("code", String.valueOf(errorCode));
        owner.notifyApi(requestId, JsonUtils.mapToJson(errorFields).toString());
    }
}
