package app.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences, as the forms database and the form tools read and write
 * them (the database password, its file path, sync ids).
 */
public class AppPreferences {
    private static AppPreferences instance;

    public final SharedPreferences preferences;

    /** The same preferences, under the name the form screens use. */
    public final SharedPreferences prefs;

    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefs = preferences;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public static AppPreferences of(Context context) {
        return getInstance(context);
    }

    /** The stored text, or null when there is none. */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public AppPreferences put(String key, String value) {
        return putString(key, value);
    }

    public AppPreferences putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return this;
    }
}
