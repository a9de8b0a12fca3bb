/*
 * Holds the SDK config text for the whole process and converts flat JSON objects to and from
 * string maps.
 */
package app.webview;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    /**
     * The SDK config asset's text, read by the activity before any bridge is made.
     */
    public static String sdkConfig = "{}";

    /**
     * Returns the last assigned text, "{}" until the activity's onCreate replaces it; because the
     * field is static, any later assignment, as tests make, reaches every bridge built afterwards.
     */
    public static String readSdkConfig() {
        return sdkConfig;
    }

    /**
     * Every value is taken as its string form.
     */
    public static HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString coerces non-string values, so {"n":1,"b":true} gives "1" and "true";
                // malformed text becomes an unchecked exception.
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    public static JSONObject mapToJson(Map<String, String> map) {
        return new JSONObject(map);
    }
}
