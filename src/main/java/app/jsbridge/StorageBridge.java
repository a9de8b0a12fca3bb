/*
 * Gives page script a persistent string key-value store held in one SQLite table. The constructor
 * opens the database once. If that fails, initialized stays false and database stays null, so each
 * later call fails inside its own try block, is logged, and returns nothing or null. All reads and
 * writes use the one shared connection with bound parameters, and getData returns every pair as
 * URL-encoded JSON.
 */
package app.jsbridge;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.webview.JsonUtils;
import app.webview.WebActivity;

import java.util.HashMap;

public class StorageBridge extends WebBridge {

    public final static String tag = "StorageBridge";

    public class StorageHelper extends SQLiteOpenHelper {

        public StorageHelper() {
            // Opens the database file jsb.sqlite at schema version 1; onCreate makes the table on
            // first open.
            super(activity, "jsb.sqlite", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d(tag, "onCreate");
            db.execSQL("CREATE TABLE IF NOT EXISTS data(key TEXT PRIMARY KEY,value TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only logs; the table and its rows are left unchanged.
            Log.w(tag, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
        }
    }

    public StorageHelper helper = null;
    public SQLiteDatabase database = null;

    public boolean initialized = false;

    public StorageBridge(WebView webView, WebActivity activity)
    {
        super(webView, activity);

        try {
            helper = new StorageHelper();
            database = helper.getWritableDatabase();
            initialized = true;
        } catch (SQLException e) {
            Log.d(tag, "initialize error", e);
        }
    }

    @JavascriptInterface
    public boolean isInitialized()
    {
        return initialized;
    }

    @JavascriptInterface
    public void setItem(String key, String value) {
        try {
            // replace into overwrites any row with the same primary key, so setting a key twice
            // keeps the newer value.
            database.execSQL("replace into data (key,value) values (?,?)", new Object[]{key, value});
        } catch (Exception e) {
            Log.e(tag, "setItem", e);
        }
    }

    @JavascriptInterface
    public void removeItem(String key) {
        try {
            database.execSQL("delete from data where key=?", new Object[]{key});
        } catch (Exception e) {
            Log.e(tag, "removeItem", e);
        }
    }

    @JavascriptInterface
    public String getItem(String key) {
        String value = null;
        Cursor c = null;

        try {
            c = database.rawQuery("select value from data where key=?", new String[]{key});
            // Takes the first matching row; a second one is logged and ignored.
            while (c.moveToNext()) {
                if (value == null) {
                    value = c.getString(c.getColumnIndex("value"));
                } else {
                    Log.e(tag, "The key contains more than one value.");
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(tag, "getItem", e);
        } finally {
            // The cursor is closed on every path, including after a failed query.
            if (c != null) c.close();
        }

        return value;
    }

    @JavascriptInterface
    public void clear() {
        try {
            database.execSQL("delete from data");
        } catch (Exception e) {
            Log.e(tag, "clear", e);
        }
    }

    @JavascriptInterface
    public String getData()
    {
        Log.d(tag, "getData start");

        HashMap<String, String> data = new HashMap<>();
        Cursor c = null;

        try {
            c = database.rawQuery("select key, value from data", new String[]{});
            while (c.moveToNext()) {
                data.put(c.getString(c.getColumnIndex("key")), c.getString(c.getColumnIndex("value")));
            }
        } catch (Exception e) {
            Log.e(tag, "getData", e);
        } finally {
            if (c != null) c.close();
        }

        Log.d(tag, "getData finish entries - " + data.size());

        // Encoding turns JSON such as {"a":"b c"} into %7B%22a%22%3A%22b%20c%22%7D, so the page
        // must URL-decode the result before parsing it.
        return encodeUrl(JsonUtils.mapToJson(data).toString());
    }

}
