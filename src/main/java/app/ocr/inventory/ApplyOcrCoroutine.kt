package app.ocr.inventory

import app.inventory.ocr.coroutines.ProcessApplyOcrDataCoroutine
import kotlinx.coroutines.Dispatchers
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.withContext

class ApplyOcrCoroutine(private val activity: InventoryAreaOcrActivity) {
    suspend operator fun invoke() {
        activity.toggleLoading(true, activity.getString(R.string.applying_ocr_data_message))
        // The loading message is shown and adapter items are read before the work moves to Dispatchers.IO.
        val data = InventoryAreaOcrActivity.getAdapter(activity).getAllItems()
        val viewModel = activity.viewModel
        withContext(Dispatchers.IO) {
            ProcessApplyOcrDataCoroutine(viewModel, data).run()
        }
    }
}
