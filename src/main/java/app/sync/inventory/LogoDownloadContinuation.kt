/*
 * Fetches the custom logo named by the CUSTOM_LOGO preference into filesDir/logo/ when no local
 * copy exists, suspending the caller on a continuation handed to a launched task.
 */
package app.sync.inventory

import app.cloud.UploadFileTask
import com.peldato.pplus2.sync.SyncServiceV2
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SyncServiceV2.downloadLogo() {
    val token = SyncServiceV2.getToken(this) ?: return
    // A null, empty or whitespace-only preference ends the call quietly. The trimmed name is used
    // for the local file and passed to the task.
    val logoPath = preferences.getString("CUSTOM_LOGO")?.trim()?.ifEmpty { return } ?: return
    val file = File(this.filesDir, "logo/$logoPath")

    // Any existing local copy skips the transfer, so a changed logo under the same name is not
    // fetched again.
    if (file.exists()) return
    // Suspends until the launched task resumes the continuation it was handed
    return suspendCancellableCoroutine {
        val task = UploadFileTask(
            it,
            null,
            this,
            "logo/",
            logoPath,
            "Logo/",
            token,
            "pplus2-prod-error-reports"
        )

        // In GlobalScope, the task is not a child of the caller, so cancelling the caller does not
        // cancel it. If the task never resumes the continuation, the caller stays suspended.
        GlobalScope.launch(block = task)
    }
}
