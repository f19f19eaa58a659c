/*
 * Asks the transaction DAO's isLocked whether the given cycle and item are locked on the view
 * model's current inventory tab.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class ApprovedPreviousTransactionCoroutine(
    private val viewModel: InventoryViewModel,
    private val cycleId: Long,
    private val itemId: Long
) {
    suspend operator fun invoke() =
        viewModel.db.transactionDao.isLocked(cycleId, itemId, viewModel.inventoryTabId)
}
