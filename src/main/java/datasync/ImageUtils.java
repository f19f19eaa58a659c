package datasync;

import org.json.JSONObject;

/** Reads a value of a server row for a column of the forms database. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The row's value under key as text, or null when the key is absent or null. */
    public static String getValue(JSONObject row, String key) {
        if (key == null || !row.has(key) || row.isNull(key)) {
            return null;
        }
        return row.opt(key).toString();
    }

    public static String getJsonString(JSONObject row, String key) {
        return getValue(row, key);
    }
}
