/*
 * Asks the owner's view model for the OCR count, passing true.
 */
package app.ocr.inventory

import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity

class ValidateRequestCoroutine(val owner: InventoryAreaOcrActivity) {
    suspend operator fun invoke() {
        owner.viewModel.fetchOcrCount(true)
    }
}
