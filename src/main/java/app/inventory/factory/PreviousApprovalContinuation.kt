/*
 * Decides, from four database lookups, whether the record with this id is still held back awaiting
 * approval.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel

class PreviousApprovalContinuation(private val viewModel: InventoryViewModel, private val id: Long) {
    suspend operator fun invoke(): Boolean {
        val hasLegacyApproval = viewModel.db.settingDao().getInt("HAS_APPROVAL", 0) == 1
        val moduleId = viewModel.db.approvalConfigDao().getIdByCode("inventory")
        val isPreviousApproved = viewModel.db.approvalDao().hasApprovalResponse(id, moduleId)
        val requiresApprovalModule = viewModel.db.approvalDao().hasPendingApproval(id, moduleId)
        // True only when approval is pending, HAS_APPROVAL is 1 and no response exists; a
        // HAS_APPROVAL of 0 gives false whatever the approval rows hold.
        return requiresApprovalModule && hasLegacyApproval && !isPreviousApproved
    }
}
