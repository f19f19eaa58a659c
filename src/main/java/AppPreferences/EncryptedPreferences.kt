/*
 * Provides an encrypted SharedPreferences store, with keys under AES-256-SIV and values under
 * AES-256-GCM, protected by a 256-bit GCM master key. On first use it copies every non-null entry
 * from the app's plain default preferences into the new store. All reads and writes then go
 * through PreferencesBase, using the preferences set here.
 */
package AppPreferences

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedPreferences(context: Context) : PreferencesBase() {
    override val preferences: SharedPreferences

    init {
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256).build()
        val masterKey = MasterKey.Builder(context)
            .setKeyGenParameterSpec(spec).build()
        preferences = EncryptedSharedPreferences.create(
            context,
            "pplus2_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // One-time migration of the plain default preferences into the encrypted store
        if (!getFlag("HAS_ENCRYPTED_PREFERENCES")) {
            // The plain store is left as it is, so the flag alone keeps this copy from running
            // again.
            val oldPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
            for ((key, value) in oldPrefs.all) {
                // A value of a type putValue does not handle, such as a string set, throws and
                // stops construction before the flag below is written.
                value?.let { putValue(key, it) }
            }
            // This is written last, so a copy that throws is retried the next time the class is
            // built.
            putValue("HAS_ENCRYPTED_PREFERENCES", true)
        }
    }
}
