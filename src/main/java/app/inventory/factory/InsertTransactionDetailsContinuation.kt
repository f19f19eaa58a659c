/*
 * Adds carryover items for a store, user and cycle once the item-display checks pass. The PSM
 * layout check and, without that layout, the display-all check for itemId run on the IO
 * dispatcher, before the DAO call receives the show-all-UOMs flag and the not-carried setting.
 */
package app.inventory.factory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import app.inventory.InventoryUtils

class InsertTransactionDetailsContinuation(
    private val viewModel: InventoryViewModel,
    private val itemId: Long,
    private val storeId: Long,
    private val userId: Long,
    private val cycleId: Long,
) {
    suspend operator fun invoke() {
        // Without the PSM layout, details are only inserted when all items are displayed
        if (!withContext(Dispatchers.IO) { HasPsmLayoutCoroutine(viewModel).invoke() }) {
            val allowedItems = withContext(Dispatchers.IO) { DisplayAllItemsContinuation(viewModel, itemId).invoke() }
            // Returning here skips the insert, and the caller gets no signal.
            if (!allowedItems) return
        }
        viewModel.db.inventoryDao().addCarryoverItems(viewModel.app, storeId, userId, withContext(Dispatchers.IO) { ShowAllUomsContinuation(viewModel, itemId).invoke() }, InventoryUtils.isNotCarriedActive(viewModel.app), cycleId)
    }
}
