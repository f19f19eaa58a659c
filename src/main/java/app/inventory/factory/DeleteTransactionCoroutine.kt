/*
 * Deletes one transaction on the IO dispatcher. It finds item ids by code, cycle and quantity,
 * then deletes inventory rows and clears items for those ids. It then deletes the in-range
 * transaction headers and each header's freshness details.
 */
package app.inventory.factory

import app.cache.model2.Item
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTransactionCoroutine(
    private val viewModel: InventoryViewModel,
    private val transaction: Item
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val ids = viewModel.db.transactionDao
            .findItemIds(transaction.code, transaction.cycleId, transaction.quantity)
        viewModel.db.inventoryDao().deleteByIds(ids)
        viewModel.db.transactionDao.clearItems(ids)
        // A null cycleId becomes 0 for the header range lookup.
        val transactionKey = transaction.cycleId ?: 0L
        viewModel.db.transactionHeaderDao().apply {
            val dateIds =
                getIdsInRange(transactionKey, transaction.quantity)
            deleteByIds(dateIds)
            dateIds.forEach { viewModel.db.transactionFreshnessDetailDao().deleteDetailsByHeader(it) }
        }
    }
}
