/*
 * Runs as a suspend function value that asks the inventory DAO whether inventory for one item code
 * and location has changed. The DAO also receives the current not-carried setting and the view
 * model's referenceId.
 */
package app.inventory.dashboard

import app.inventory.InventoryUtils
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Body of DashboardInventoryDetailViewModel.inventoryHasItemsToAdd. */
internal class HasItemsToAddCoroutine(private val viewModel: DashboardInventoryDetailViewModel, val itemCode: Long, val locationId: Long) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val dao = viewModel.db.inventoryDao
        // Read again on each call, so a changed not-carried setting applies to the next check.
        val isNotCarriedActive = InventoryUtils.isNotCarriedActive(viewModel.app)
        return dao.isInventoryChanged(itemCode, locationId, isNotCarriedActive, viewModel.referenceId)
    }
}
