/*
 * Uploads a finished error report as a text file to the "example-error-reports" bucket. It first
 * gets an ID token through a callback and reuses one transfer utility kept on the view model.
 * After the upload starts, the run returns and leaves progress showing. UploadTransferListener
 * then reacts to the transfer's end. On completion it posts the report to the server, and on
 * failure it shows the failure message. Every ending path sends a message through
 * viewModel.messageEvent and hides progress. The exception is a successful start whose observer is
 * null, where no listener is attached.
 */
package app.database.listeners

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.services.s3.model.ObjectMetadata
import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel
import com.peldato.pplus2.migrated.R
import app.cloud.AmplifyUtil
import app.cloud.IdTokenCallback
import app.model.Result
import app.cloud.uploadCancelableFile
import app.result.Result as DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

class UploadErrorReport(private val viewModel: ManageDatabaseViewModel, private val report: ErrorReport) {
    suspend fun run() {
        // The coroutine suspends until IdTokenCallback resumes the continuation, and that result
        // becomes resultToken.
        val resultToken = suspendCoroutine<DataResult<String>> { continuation ->
            AmplifyUtil.fetchIdToken(viewModel.app, IdTokenCallback(continuation))
        }
        if (!resultToken.success) {
            viewModel.messageEvent.send(viewModel.app.getString(R.string.unable_to_send_error_report))
            viewModel.hideProgress()
            return
        }

        val token = resultToken.getOrThrow()
        // The transfer utility is created once, with the token of the first run, and later runs
        // reuse it.
        if (viewModel.transferUtility == null) {
            viewModel.transferUtility = AmplifyUtil.getTransferUtility(viewModel.app, token)
        }

        val metadata = ObjectMetadata()
        metadata.contentType = "text/plain"
        // Each report metadata pair becomes S3 user metadata, so it travels with the uploaded
        // object.
        for ((key, value) in report.metadata) {
            metadata.userMetadata[key] = value
        }

        val result: Result<TransferObserver> = withContext(Dispatchers.IO) {
            uploadCancelableFile(report.file, viewModel.app, token, "example-error-reports", metadata)
        }

        // On success the observer is stored on the view model. The listener will later hide
        // progress.
        if (result is Result.Success) {
            val observer = result.value
            viewModel.transferObserver = observer

            observer?.setTransferListener(UploadTransferListener(token))
            return
        }

        val message = viewModel.app.getString(R.string.upload_failed)
        viewModel.messageEvent.send(message)
        viewModel.hideProgress()
        return
    }

    /**
     * This is an inner class, so it reaches viewModel and report. It also keeps the token for the
     * server post after the upload.
     */
    inner class UploadTransferListener(private val token: String): TransferListener {
        override fun onStateChanged(id: Int, state: TransferState?) {
            when (state) {
                // A FAILED state takes the same path as onError with no exception, so the user
                // sees the same failure message.
                TransferState.FAILED -> {
                    onError(id, null)
                }
                TransferState.COMPLETED -> {
                    // Posts the report to the server without blocking the listener's thread
                    CoroutineScope(Dispatchers.Main).launch {
                        PostUploadNotifier().notify()
                    }
                }
                else -> {}
            }
        }

        override fun onProgressChanged(id: Int, byteCurrent: Long, byteTotal: Long) {}

        override fun onError(id: Int, e: Exception?) {
            if (e != null) {
                Timber.d(e)
            }
            val error = viewModel.app.getString(R.string.upload_failed)
            viewModel.messageEvent.send(error)
            viewModel.hideProgress()
        }

        inner class PostUploadNotifier {
            suspend fun notify() {
                // The boolean outcome only chooses which message to send. Progress is hidden in
                // both cases.
                val success = viewModel.postErrorReport(token, report)

                if (success) {
                    val message = viewModel.app.getString(R.string.upload_successful)
                    viewModel.messageEvent.send(message)
                } else {
                    val message = "Error report uploaded but failed to post in server."
                    viewModel.messageEvent.send(message)
                }
                viewModel.hideProgress()
            }
        }
    }
}
