/*
 * Each openPreferences call builds a master key with the AES256_GCM scheme and opens the named
 * file through EncryptedSharedPreferences, with keys encrypted by AES256_SIV and values by
 * AES256_GCM. The constructor is private, so callers go through instance.
 */
package app.security.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Encrypted preference files under the app's master key; getString2 reads from the file that
 * defaultFileName names.
 */
class EncryptedPrefs private constructor() {

    /**
     * Nothing is cached: every call builds the key and the preferences object again.
     */
    fun openPreferences(context: Context, fileName: String): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns null when the key is absent.
     */
    fun getString2(context: Context, key: String): String? =
        openPreferences(context, defaultFileName).getString(key, null)

    companion object {
        val instance = EncryptedPrefs()

        // A var, so changing it redirects every later getString2 call to another file.
        var defaultFileName = "encrypted_prefs"
    }
}
