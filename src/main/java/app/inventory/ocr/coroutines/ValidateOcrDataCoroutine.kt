/*
 * Checks OCR items before they are applied, looking only at effective items with at least one
 * editable UOM. The rules run in order, and the first one broken posts its message to errorMessage
 * and stops the method. If none is broken, true is posted to validationError.
 */
package app.inventory.ocr.coroutines

import app.inventory.ocr.model.InventoryAreaOcrItem
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel

class ValidateOcrDataCoroutine(private val viewModel: InventoryAreaOcrViewModel, private val ocrItems: List<InventoryAreaOcrItem>) {
    suspend fun run() {
        val filteredItems = ocrItems.filter {
            it.isEffective && it.uoms.any { p -> p.isEditable  }
        }

        // A null sum counts as 0, so it never trips this rule.
        if (filteredItems.any { it.hasTransaction && it.outOfStockReason != null && (it.sumOfUoms ?: 0.0) > 0 }) {
            viewModel.errorMessage.postValue("Out of stock is not allowed for SKU with inventory.")
            return
        }

        // toInt truncates, so a sum of 0.4 counts as zero and needs a reason.
        if (filteredItems.any { it.hasTransaction && it.outOfStockReason == null && it.sumOfUoms != null && it.sumOfUoms!!.toInt() == 0 }) {
            viewModel.errorMessage.postValue("Invalid out of stock code.")
            return
        }

        if (this.viewModel.repository.isOutOfStockEnabled && filteredItems.isNotEmpty()) {
            if (filteredItems.any { it.hasTransaction && (it.outOfStockReason != null && it.daysOutOfStock == null) }) {
                viewModel.errorMessage.postValue("Days out of stock is required for those item tagged as out of stock")
                return
            }
        }

        viewModel.validationError.postValue(true)
    }
}
