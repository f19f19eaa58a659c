/*
 * Implements PreferenceStore over the SharedPreferences that a subclass supplies, with typed
 * getters that use fixed defaults, a putValue that switches on the value's type, and a wrapping
 * notification-id counter. Every write calls commit synchronously, which is why the
 * ApplySharedPref lint is suppressed. Writes return the store so that calls can be chained.
 */
package AppPreferences

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
sealed class PreferencesBase : PreferenceStore {
    abstract val preferences: SharedPreferences

    override fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)
    /**
     * Here -1 stands for a missing key, and the same holds for getIntPref.
     */
    override fun getLongPref(key: String): Long = getLong(key, -1)
    override fun getIntPref(key: String): Int = getInt(key, -1)
    override fun getFlag(key: String): Boolean = getBoolean(key, false)
    override fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue
    override fun getStringPref(key: String): String? = preferences.getString(key, null)
    override fun clear(): Boolean = preferences.edit().clear().commit()
    override fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)
    /**
     * The counter starts at 1000, and each call returns the stored id and saves the next one. A
     * stored 1005 returns 1005 and saves 1006, while a stored Int.MAX_VALUE wraps and returns
     * 1000, saving 1001.
     */
    override fun nextPushNotificationId(): Int {
        val id = getInt("PUSH_NOTIFICATION_ID", 1000)
        val next = if (id == Int.MAX_VALUE) 1000 else id
        putValue("PUSH_NOTIFICATION_ID", next + 1)
        return next
    }

    /**
     * A null value removes the key. Any type other than Int, Boolean, Long, String or Float throws
     * before anything is committed.
     */
    override fun putValue(key: String, value: Any?): PreferenceStore = when (value) {
        null -> remove(key)
        else -> {
            val editor = preferences.edit()
            when (value) {
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                is Float -> editor.putFloat(key, value)
                else -> throw Exception("Invalid data type")
            }
            editor.commit()
            this
        }
    }

    // Values stored as Int are read back as Long
    override fun getLong(key: String, default: Long): Long = try {
        preferences.getLong(key, default)
    } catch (e: ClassCastException) {
        // The default is narrowed with toInt, so a Long default outside the Int range is
        // truncated.
        preferences.getInt(key, default.toInt()).toLong()
    }

    override fun contains(key: String): Boolean = preferences.contains(key)

    override fun remove(key: String): PreferenceStore {
        preferences.edit().remove(key).commit()
        return this
    }
}
