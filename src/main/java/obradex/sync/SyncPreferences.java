/*
 * Stores the cached server time and its two clock anchors, uptime and device time, in one private
 * SharedPreferences file, committing each write synchronously. getCachedServerTime returns a value
 * only when both the timestamp and format strings are present, so a half-written or cleared pair
 * reads as no cache.
 */
package obradex.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

@SuppressLint("ApplySharedPref")
public class SyncPreferences {
    public SharedPreferences prefs;
    
    @Nullable
    public ServerTime getCachedServerTime() {
        if (this.prefs.getString(KEY_SERVER_TIMESTAMP, null) != null && this.prefs.getString(KEY_SERVER_TIMESTAMP_FORMAT, null) != null) {
            String timestamp = this.prefs.getString(KEY_SERVER_TIMESTAMP, null);
            
            String format = this.prefs.getString(KEY_SERVER_TIMESTAMP_FORMAT, null);
            return new ServerTime(timestamp, format);
        } else {
            return null;
        }
    }
    
    public void saveServerTime(@Nullable ServerTime serverTime) {
        if (serverTime == null) {
            // Putting a null string removes the key, so after clearing, getCachedServerTime
            // returns null.
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP, null).commit();
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP_FORMAT, null).commit();
        } else {
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP, serverTime.timestamp).commit();
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP_FORMAT, serverTime.format).commit();
        }
    }
    
    public SyncPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    public static final String PREFS_NAME = "c.a.b.e.s.h";
    public static final String KEY_SERVER_TIMESTAMP;
    public static final String KEY_SERVER_TIMESTAMP_FORMAT;
    public static final String KEY_UPTIME;
    public static final String KEY_DEVICE_TIME;
    
    static {
        // Each key is prefixed with the file name. KEY_UPTIME holds an elapsedRealtime value and
        // KEY_DEVICE_TIME holds wall-clock milliseconds; ParseServerTimeTask writes both.
        KEY_SERVER_TIMESTAMP = PREFS_NAME + ".serverTimestamp";
        KEY_SERVER_TIMESTAMP_FORMAT = PREFS_NAME + ".serverTimestampFormat";
        KEY_UPTIME = PREFS_NAME + ".uptime";
        KEY_DEVICE_TIME = PREFS_NAME + ".deviceTime";
    }
}
