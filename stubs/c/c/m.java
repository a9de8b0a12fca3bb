// Stand-in for the Facebook SDK's Graph request and the Graph server it reaches: the server holds
// objects by id (graph, set by a test; "me" is the token's user), reads them (GET, narrowed to the
// "fields" asked for) and refuses writes; the answer reaches the callback on the main thread.
package c.c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    public static final Map<String, JSONObject> graph = new HashMap<>();

    final a_2 token;
    final String path;
    final Bundle params;
    final r method;
    final c_2 callback;

    public m(a_2 token, String path, Bundle params, r method, c_2 callback) {
        this.token = token;
        this.path = path;
        this.params = params;
        this.method = method;
        this.callback = callback;
    }

    public interface c_2 {
        void a(q response);
    }

    /** Sends the request; the response comes on the main thread. */
    public void e() {
        if (k.a.contains(s.REQUESTS)) {
            Log.d("Request", method + " " + path + " " + params);
        }
        // The answer is built at once on the calling thread, while the Facebook SDK sends the
        // request over the network in the background.
        q response = answer();
        new Handler(Looper.getMainLooper()).post(() -> callback.a(response));
    }

    q answer() {
        if (token == null || token.d()) {
            return new q(null, new j(104, "An access token is required to request this resource."));
        }
        if (method != r.GET) {
            return new q(null, new j(3, "(#3) Application does not have the capability to make this API call."));
        }
        String id = path.equals("me") || path.startsWith("me/") ? token.j + path.substring(2) : path;
        JSONObject held = graph.get(id);
        if (held == null) {
            return new q(null, new j(100, "Unsupported get request. Object with ID '" + path + "' does not exist"));
        }
        String fields = params.getString("fields");
        if (fields == null) {
            return new q(held, null);
        }
        JSONObject body = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                body.putOpt(field.trim(), held.opt(field.trim()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new q(body, null);
    }
}
