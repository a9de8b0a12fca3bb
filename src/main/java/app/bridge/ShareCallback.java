/*
 * Turns share outcomes into page callbacks. Success sends a JSON object holding the post id from
 * result.a, an error sends the exception text, and cancel posts onShared with code 2.
 */
package app.bridge;

import com.facebook.FacebookException;

import org.json.JSONObject;

public class ShareCallback implements c.c.h<com.facebook.share.e_2> {
    public final FacebookBridge bridge;

    public ShareCallback(final FacebookBridge bridge) {

        this.bridge = bridge;
    }

    @Override
    public void a(com.facebook.share.e_2 result) {
        // String.valueOf turns a null id into "null", which is then quoted, giving
        // {"postId":"null"}.
        final String postId = "{\"postId\":" + JSONObject.quote(String.valueOf(result.a)) + "}";
        FacebookBridge.notifyShareSuccess(bridge, postId);
    }

    @Override
    public void b(FacebookException error) {
        bridge.notifyShareError(error.toString());
    }

    @Override
    public void c() {
        bridge.postToWebView("cleverapps.social.onShared(2)");
    }
}
