/*
 * Runs viewModel.checkLatency on the IO dispatcher behind a loading message, then branches on its
 * result.
 */
package app.ocr.inventory

import kotlinx.coroutines.Dispatchers
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.withContext

class DownloadUpdatedOcrCountCoroutine(private val activity: InventoryAreaOcrActivity) {
    suspend operator fun invoke() {
        activity.toggleLoading(true, activity.getString(R.string.checking_network_latency))
        val result = withContext(Dispatchers.IO) {
            activity.viewModel.checkLatency()
        }
        // Null means no error, so loading stays up with a validating message and
        // fetchOcrCount(false) runs; otherwise loading is hidden, the result views refresh and the
        // value goes to an error dialog.
        if (result == null) {
            activity.toggleLoading(true, activity.getString(R.string.validating_request))
            activity.viewModel.fetchOcrCount(false)
        } else {
            InventoryAreaOcrActivity.toggleLoading(
                activity, false, null
            )
            InventoryAreaOcrActivity.updateResultViews(activity)
            activity.showErrorDialog(result)
        }
    }
}
