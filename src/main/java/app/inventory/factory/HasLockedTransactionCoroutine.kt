/*
 * Returns the transaction DAO's isDeleted result for the store and tab; CreateTransactionCoroutine
 * refuses creation when it is true.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class HasLockedTransactionCoroutine(
    private val viewModel: InventoryViewModel,
    private val storeId: Long,
    private val inventoryTabId: Long
) {
    suspend operator fun invoke() =
        viewModel.db.transactionDao.isDeleted(storeId, inventoryTabId)
}
