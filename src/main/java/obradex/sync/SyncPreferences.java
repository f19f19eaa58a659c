package obradex.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Every write uses commit, which writes to disk before returning.
 */
@SuppressLint("ApplySharedPref")
public class SyncPreferences {
    public SharedPreferences prefs;
    
    /**
     * Returns null unless both timestamp and format are stored, so a half-written pair counts as
     * no cache.
     */
    @Nullable
    public ServerTime getCachedServerTime() {
        if (this.prefs.getString(KEY_SERVER_TIMESTAMP, (String) null) != null && this.prefs.getString(KEY_SERVER_TIMESTAMP_FORMAT, (String) null) != null) {
            String timestamp = this.prefs.getString(KEY_SERVER_TIMESTAMP, (String) null);
            
            String format = this.prefs.getString(KEY_SERVER_TIMESTAMP_FORMAT, (String) null);
            return new ServerTime(timestamp, format);
        } else {
            return (ServerTime) null;
        }
    }
    
    /**
     * Null clears both keys, since putString with null removes a key. Each key is committed
     * separately.
     */
    public void saveServerTime(@Nullable ServerTime serverTime) {
        if (serverTime == null) {
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP, (String) null).commit();
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP_FORMAT, (String) null).commit();
        } else {
            String timestamp = serverTime.timestamp;
            
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP, timestamp).commit();
            String format = serverTime.format;
            
            this.prefs.edit().putString(KEY_SERVER_TIMESTAMP_FORMAT, format).commit();
        }
    }
    
    public SyncPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
    }
    
    public static final String PREFS_NAME = "c.a.b.e.s.h";
    public static final String KEY_SERVER_TIMESTAMP;
    public static final String KEY_SERVER_TIMESTAMP_FORMAT;
    public static final String KEY_UPTIME;
    public static final String KEY_DEVICE_TIME;
    
    static {
        // Each key carries the file name as a prefix.
        KEY_SERVER_TIMESTAMP = PREFS_NAME + ".serverTimestamp";
        KEY_SERVER_TIMESTAMP_FORMAT = PREFS_NAME + ".serverTimestampFormat";
        KEY_UPTIME = PREFS_NAME + ".uptime";
        KEY_DEVICE_TIME = PREFS_NAME + ".deviceTime";
    }
}
