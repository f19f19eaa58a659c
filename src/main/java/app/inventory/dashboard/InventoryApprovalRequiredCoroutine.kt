/*
 * Decides whether a previous inventory transaction for one item needs approval. It combines a
 * server setting with the approval table, looked up under the module id for code "inventory".
 */
package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Body of DashboardInventoryDetailViewModel.inventoryIsPreviousTransactionApprovalRequired. */
internal class InventoryApprovalRequiredCoroutine(private val viewModel: DashboardInventoryDetailViewModel, val itemId: Long) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        var hasApproval = false
        // Only the exact value 1 turns approval on; a missing setting reads as 0, and any other
        // number counts as off.
        if(viewModel.db.serverSettingDao.getInt("HAS_APPROVAL", 0) == 1) {
            hasApproval = true
        }
        val inventoryId = viewModel.db.moduleDao.getIdByCode("inventory")
        val isNotApproved = viewModel.db.approvalDao.isApprovalSkipped(itemId, inventoryId)
        // All three must hold: an approver exists, HAS_APPROVAL is 1, and approval is not skipped
        // for this item.
        return viewModel.db.approvalDao.hasApprover(itemId, inventoryId) && hasApproval && !isNotApproved
    }
}
