/*
 * Decides whether a previous share-of-shelf transaction for one item needs approval. It combines
 * the HAS_APPROVAL setting with the approval table, looked up under module code "sos".
 */
package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.CoroutineScope

/** Body of DashboardInventoryDetailViewModel.sosIsPreviousTransactionApprovalRequired. */
internal class SosApprovalRequiredCoroutine(private val viewModel: DashboardInventoryDetailViewModel, val itemId: Long) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        var hasApproval = false
        // Only the exact value 1 turns approval on; a missing setting reads as 0.
        if(viewModel.db.serverSettingDao.getInt("HAS_APPROVAL", 0) == 1) {
            hasApproval = true
        }
        val nearExId = viewModel.db.moduleDao.getIdByCode("sos")
        val isNotApproved = viewModel.db.approvalDao.isApprovalSkipped(itemId, nearExId)
        // True only when an approver exists, HAS_APPROVAL is 1, and approval is not skipped for
        // this item.
        return viewModel.db.approvalDao.hasApprover(itemId, nearExId) && hasApproval && !isNotApproved
    }
}
