/*
 * Small helpers for building strings and logging them.
 */
package app.util;

import android.util.Log;

public class StringUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Logs the builder's text followed by text, under tag.
     */
    public static void logAppend(StringBuilder builder, String text, String tag) {
        // Appends in place, so calls accumulate: starting from "a", appending "b" then "c" logs
        // "ab" and then "abc".
        builder.append(text);
        Log.d(tag, builder.toString());
    }
}
