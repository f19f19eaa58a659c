/*
 * Wipes the preference store and the shared_prefs directory on the IO dispatcher. When both
 * instance ID and username are stored, those two values and the two policy acceptance states are
 * read first and written back after the wipe, so identity and consent survive. If either is
 * missing, nothing is kept.
 */
package app.database.listeners

import app.cloud.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearDataHandler.clearPreferences() {
    withContext(Dispatchers.IO) {
        val instanceId = preferences.getString("INSTANCE_ID")
        val username = preferences.getString("USERNAME")

        if (instanceId != null && username != null) {
            val privacyPolicyState = preferences.getInt("PRIVACY_POLICY_ACCEPTED")
            val faceRecognitionPolicyState = preferences.getInt("FACE_RECOGNITION_POLICY_ACCEPTED")

            preferences.clear()
            // shared_prefs sits beside filesDir under the app data directory; if filesDir has no
            // parent, the argument is null.
            FileUtils.deleteRecursive(context.filesDir.parentFile?.let { File(it, "shared_prefs") })

            // Restore the identity and policy consent values after the wipe
            preferences.put("INSTANCE_ID", instanceId)
                    .put("USERNAME", username)
                    .put("PRIVACY_POLICY_ACCEPTED", privacyPolicyState)
                    .put("FACE_RECOGNITION_POLICY_ACCEPTED", faceRecognitionPolicyState)
        } else {
            preferences.clear()
            FileUtils.deleteRecursive(context.filesDir.parentFile?.let { File(it, "shared_prefs") })
        }
    }
}
