/*
 * Shows the loading state, then hands the given cells to the view model's OCR parser to store.
 * Loading is not cleared here.
 */
package app.ocr.inventory

import app.ocr.match.OcrCell
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity

class RevalidateTask(private val activity: InventoryAreaOcrActivity, private val items: List<OcrCell>) {

    suspend fun run() {
        InventoryAreaOcrActivity.toggleLoading(activity, isLoading = true)
        activity.viewModel.ocrParser.storeCells(items)
    }
}
