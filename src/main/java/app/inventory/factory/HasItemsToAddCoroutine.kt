/*
 * Asks the inventory DAO whether inventory changed for the cycle and item on the current tab,
 * passing whether not-carried items are active.
 */
package app.inventory.factory

import app.inventory.InventoryUtils
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class HasItemsToAddCoroutine(
    private val viewModel: InventoryViewModel,
    private val cycleId: Long,
    private val itemId: Long
) {
    suspend operator fun invoke() = viewModel.db.inventoryDao().isInventoryChanged(
        cycleId,
        itemId,
        InventoryUtils.isNotCarriedActive(viewModel.app),
        viewModel.inventoryTabId
    )
}
