package com.peldato.pplus2.datalayer.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.upload.DatabaseUploadSync
import app.database.listeners.ErrorReport
import app.database.listeners.ReportContext
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.peldato.pplus2.sync.dto.ApiUploadDatabasePostRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The utilities screen's state: the message to show, and the error report job whose upload
 * dialog stays open while it runs.
 */
class ManageDatabaseViewModel(
    @JvmField val app: Application,
    @JvmField val reportContext: ReportContext
) : AndroidViewModel(app) {

    /** The message the screen shows once; it sets null after showing it. */
    @JvmField
    val toastMessage = MutableLiveData<String?>()

    @JvmField
    val exportResult: LiveData<String?> = toastMessage

    /** The running error report job; null closes the upload dialog. */
    @JvmField
    val messageJob = MutableLiveData<Job?>()

    @JvmField
    val uploadProgress: LiveData<Job?> = messageJob

    /** Hands a message to the screen from any thread. */
    inner class MessageEvent {
        fun send(message: String) = toastMessage.postValue(message)
    }

    @JvmField
    val messageEvent = MessageEvent()

    @JvmField
    var transferUtility: TransferUtility? = null

    @JvmField
    var transferObserver: TransferObserver? = null

    fun hideProgress() = messageJob.postValue(null)

    /** After a cancel: forgets the transfer and closes the upload dialog. */
    fun resetUploadState() {
        transferObserver = null
        messageJob.value = null
    }

    /**
     * Tells the backend where the uploaded report lies and the passwords that open the three
     * databases; true when the backend took it.
     */
    suspend fun postErrorReport(token: String, report: ErrorReport): Boolean = withContext(Dispatchers.IO) {
        val body = ApiUploadDatabasePostRequest(
            "s3://example-error-reports/${report.file.name}",
            report.metadata[reportContext.editorDbName] ?: "",
            report.metadata[reportContext.inventoryDbName] ?: "",
            report.metadata[reportContext.formsDbName] ?: ""
        )
        val sponsoredAccess = reportContext.preferences.getInt("USE_SPONSORED_ACCESS", 0)
        DatabaseUploadSync(app, reportContext.pplusDb, token, sponsoredAccess, body).execute().success
    }
}
