/*
 * Builds an error report and starts its upload, all on the IO dispatcher. It first checks for a
 * network connection. It then asks the view model's report context to create the report, which may
 * be null. It then passes the report to UploadErrorReport. If either of the first two steps fails,
 * it hides progress and sends a message.
 */
package app.database.listeners

import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateErrorReportJob(
    private val viewModel: ManageDatabaseViewModel,
    private val reportName: String,
    private val sendLogs: Boolean
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val hasInternet = withContext(Dispatchers.IO) {
                HasInternetCheck(viewModel).check()
            }
            // Without a connection the job ends before any report is built.
            if (!hasInternet) {
                viewModel.hideProgress()
                val message = viewModel.app.getString(R.string.no_internet_connection_available)
                viewModel.messageEvent.send(message)
                return@withContext
            }

            val report = withContext(Dispatchers.IO) {
                viewModel.reportContext.createErrorReport(reportName, sendLogs)
            }
            // A null report counts as a failed build.
            if (report == null) {
                viewModel.hideProgress()
                val message = viewModel.app.getString(R.string.something_went_wrong_please_try_again)
                viewModel.messageEvent.send(message)
                return@withContext
            }

            withContext(Dispatchers.IO) {
                // From here UploadErrorReport is in charge of hiding progress and sending the
                // final message.
                UploadErrorReport(viewModel, report).run()
            }
        }
    }
}
