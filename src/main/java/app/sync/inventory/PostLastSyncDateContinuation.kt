package app.sync.inventory

import app.sync.task.locator.ApiClientFactory
import com.peldato.pplus2.sync.SyncServiceV2
import com.peldato.pplus2.sync.dto.ApiLastSyncDatePostRequest
import util.logging.Logger

/**
 * Posts the most recent sync date to the server.  Upon success the date is
 * persisted in preferences under the key "LAST_SYNC_DATE".  If the network
 * call fails or the response is unsuccessful an error is shown.
 *
 * @return true if the post was accepted, false otherwise.
 */
suspend fun SyncServiceV2.postLastSyncDate(syncDate: String): Boolean {
    updateStatus("Posting Last Sync Date")
    val request = ApiLastSyncDatePostRequest(syncDate)
    // A thrown exception becomes a null response, which the body check below also treats as
    // failure.
    val response = try {
        ApiClientFactory.create(this).lastSyncDateService().postLastSyncDate(
            getAuthToken(),
            sponsoredAccess(),
            request
        ).execute()
    } catch (e: Exception) {
        Logger.instance.logError(e)
        showError("Last Sync Date")
        null
    }
    // A successful status with an empty body still counts as failure; the date is saved only when
    // both hold.
    if (response?.body() == null) {
        showError("Last Sync Date")
        return false
    }
    if (response.isSuccessful) {
        preferences.putString("LAST_SYNC_DATE", syncDate)
    } else {
        showError("Last Sync Date")
        return false
    }
    return true
}
