/*
 * Sends the given OCR items to the repository's completeOcr with the view model's cycle and store
 * ids, then posts null to showMessage once that call returns.
 */
package app.inventory.ocr.coroutines

import app.inventory.ocr.model.InventoryAreaOcrItem
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel

class ProcessApplyOcrDataCoroutine(private val viewModel: InventoryAreaOcrViewModel, private val ocrItems: List<InventoryAreaOcrItem>) {
    suspend fun run() {
        viewModel.repository.completeOcr(
            viewModel.cycleId,
            viewModel.storeId,
            ocrItems
        )

        viewModel.showMessage.postValue(null)
    }
}
