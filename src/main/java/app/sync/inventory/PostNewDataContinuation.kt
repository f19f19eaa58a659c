package app.sync.inventory

import app.attendance.model.AppDataVersion
import app.sync.inventory.version.VersionPostFactory
import util.logging.Logger
import com.peldato.pplus2.sync.SyncServiceV2
import java.io.IOException

/**
 * Posts the new records of each version's table to the server, repeating
 * while the table still has items to post.  Afterwards the last change
 * password date and the privacy and face recognition policy acceptances
 * are posted.
 *
 * @param versions version records identifying which tables have data
 * @return true if the post completed successfully, false otherwise
 */
suspend fun SyncServiceV2.postNewData(versions: List<AppDataVersion>): Boolean {
    val factory = VersionPostFactory(this, db, preferences, timeProvider)
    for (v in versions) {
        // The total is the number of versions, not items, and is set again on each iteration.
        setProgressMax(versions.size)
        updateStatus("Posting data")
        // loop until no more items of this version exist
        while (true) {
            // A fresh loader is created on each pass, so itemCount reflects rows still unposted
            // after the previous refresh.
            val loader = factory.createLoader(v.tableName, getAuthToken(), this)
            if (loader == null || loader.itemCount == 0) {
                Logger.instance.log("postNewData: NOT POSTING : ${v.tableName}")
                break
            }
            var result = false
            try {
                result = loader.refresh(this)
            } catch (e: IOException) {
                Logger.instance.logError(e)
            }
            // An IOException counts as a failed refresh; the first failed table stops the whole
            // post, skipping later tables and the policy posts.
            if (!result) {
                showError("Insert ${v.tableName}")
                return false
            } else {
                Logger.instance.log("postNewData: POST SUCCESS : ${v.tableName}")
                // check again if more items for this version
                val next = factory.createLoader(v.tableName, getAuthToken(), this)
                if (next == null || next.itemCount == 0) {
                    Logger.instance.log("postNewData: FINISHED POSTING : ${v.tableName}")
                    break
                }
            }
        }
    }
    // post any change‑of‑password or acceptance flags once all data has been uploaded
    if (!insertLastChangePasswordDate()) {
        showError("Insert last change password date")
        return false
    }
    // Each flag post is reached only if the previous one succeeded.
    if (!insertPrivacyPolicyAcceptance()) {
        showError("Insert privacy policy acceptance")
        return false
    }
    if (!insertFaceRecognitionPolicyAcceptance()) {
        showError("Insert face recognition policy acceptance")
        return false
    }
    return true
}
