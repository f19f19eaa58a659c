package app.sync.inventory

import app.database.listeners.ReportContext
import app.database.listeners.createErrorReport
import com.peldato.pplus2.sync.SyncServiceV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates an error report containing the current database and uploads it with
 * an "Auto-upload request." message.  If auto-upload is blocked or the version
 * count is not positive the method returns true immediately.  If uploading
 * fails an error is shown.
 */
suspend fun SyncServiceV2.postDatabase(): Boolean {
    if (isUploadBlocked()) return true
    val count = db.userDao().retryCount
    // With no version rows there is nothing to upload, so this reports success rather than
    // failure.
    if (count <= 0) return true
    updateStatus("Uploading database file.")
    val ctx = ReportContext(application, db, invDb, preferences, timeProvider)
    val err = withContext(Dispatchers.IO) {
        ctx.createErrorReport("Auto-upload request.", count == 2)
    }
    // Stays false when no report was created, so a null report also shows the upload error.
    var success = false
    if (err != null) {
        success = uploadErrorReport(err)
    }
    if (!success) {
        showError("errorReportUploadFailed")
    } else {
        // delete local report file if upload succeeded
        err?.file?.delete()
    }
    return success
}
