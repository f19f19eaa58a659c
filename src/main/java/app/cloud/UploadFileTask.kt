/*
 * Starts the S3 download with a transfer utility built from the token, then returns; completion
 * arrives later through the transfer listener. finish reports the outcome and resumes the waiting
 * coroutine once a terminal state is reached or the utility can't be built.
 */
package app.cloud

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.io.File
import kotlin.coroutines.resume

/**
 * Copies the S3 object [remoteFolder]/[fileName] of [bucket] to [localFolder]/[fileName] in the
 * app's files, then resumes [continuation] (and tells [listener] whether it worked), whether the
 * transfer succeeded or not.
 */
class UploadFileTask(
    private val continuation: CancellableContinuation<Unit>,
    private val listener: ((Boolean) -> Unit)?,
    private val context: Context,
    private val localFolder: String,
    private val fileName: String,
    private val remoteFolder: String,
    private val token: String,
    private val bucket: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Paths are joined by plain concatenation, so localFolder and remoteFolder need their own
        // trailing slash: "photos/" + "a.jpg".
        val file = File(context.filesDir, localFolder + fileName)
        file.parentFile?.mkdirs()
        // If the utility can't be built, no transfer starts and the caller is resumed with failure
        // at once.
        val transferUtility = try {
            AmplifyUtil.getTransferUtility(context, token)
        } catch (e: Exception) {
            Timber.d(e)
            finish(false)
            return
        }
        transferUtility.download(bucket, remoteFolder + fileName, file).setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                // Only terminal states finish; in-progress and waiting states are ignored.
                when (state) {
                    TransferState.COMPLETED -> finish(true)
                    TransferState.FAILED, TransferState.CANCELED -> {
                        // The partly written file is removed so no truncated copy stays behind.
                        file.delete()
                        finish(false)
                    }
                    else -> {}
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {}

            // Errors are only logged; finishing waits for the FAILED state.
            override fun onError(id: Int, ex: Exception?) {
                Timber.d(ex)
            }
        })
    }

    private fun finish(success: Boolean) {
        listener?.invoke(success)
        // Resuming a continuation twice throws, and a cancelled one must not be resumed; the
        // listener is still told either way.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
