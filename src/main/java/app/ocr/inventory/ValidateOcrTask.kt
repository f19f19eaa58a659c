/*
 * Collects every item from the activity's adapter on the calling context, then runs
 * ValidateOcrDataCoroutine with the view model on the IO dispatcher.
 */
package app.ocr.inventory

import app.inventory.ocr.coroutines.ValidateOcrDataCoroutine
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateOcrTask(private val activity: InventoryAreaOcrActivity) {

    suspend fun run() {
        val model = activity.viewModel
        // The adapter is read before switching to IO, so the UI-side list is never touched from
        // the background thread.
        val items = InventoryAreaOcrActivity.getAdapter(activity).getAllItems()
        withContext(Dispatchers.IO) {
            ValidateOcrDataCoroutine(model, items).run()
        }
    }
}
