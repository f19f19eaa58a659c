/*
 * Declares the settings store's abstract reads and writes, then default methods that each forward
 * to one of them. String reads without a default go to getStringPref, long and int reads without a
 * default go to getLongPref and getIntPref, and every write goes to putValue.
 */
package AppPreferences

/**
 * The app's key-value settings (user, session, sync state). The short forms are the names the
 * callers use for the same reads and writes.
 */
interface PreferenceStore {
    fun getBoolean(key: String, default: Boolean): Boolean
    fun getLongPref(key: String): Long
    fun getIntPref(key: String): Int
    fun getFlag(key: String): Boolean
    fun getString(key: String, defaultValue: String): String
    fun getStringPref(key: String): String?
    fun clear(): Boolean
    fun getInt(key: String, default: Int): Int
    fun nextPushNotificationId(): Int
    /**
     * The value is typed Any?, so one method takes strings, longs and null alike; returning the
     * store lets writes be chained.
     */
    fun putValue(key: String, value: Any?): PreferenceStore
    fun getLong(key: String, default: Long): Long
    fun remove(key: String): PreferenceStore
    fun contains(key: String): Boolean

    /**
     * With no default this overload can return null, unlike getString(key, defaultValue).
     */
    fun getString(key: String): String? = getStringPref(key)
    fun getStringOrNull(key: String): String? = getStringPref(key)
    fun get(key: String): String? = getStringPref(key)
    fun getValue(key: String): String? = getStringPref(key)
    fun getStringValue(key: String): String? = getStringPref(key)
    fun getLong(key: String): Long = getLongPref(key)
    fun getIntValue(key: String): Int = getIntPref(key)
    fun getInt(key: String): Int = getIntPref(key)
    fun readValue(key: String): String? = getStringPref(key)
    fun put(key: String, value: Any?): PreferenceStore = putValue(key, value)
    fun putString(key: String, value: String?): PreferenceStore = putValue(key, value)
    fun setString(key: String, value: String?): PreferenceStore = putValue(key, value)
    fun putLong(key: String, value: Long): PreferenceStore = putValue(key, value)
}
