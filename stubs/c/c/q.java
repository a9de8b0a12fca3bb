// Stand-in for the Facebook SDK's Graph response: the body (b) or the error (c_4).
package c.c;

import org.json.JSONObject;

public final class q {
    public final JSONObject b;
    public final j c_4;

    q(JSONObject body, j error) {
        b = body;
        c_4 = error;
    }
}
