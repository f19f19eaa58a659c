/*
 * Walks OSA header items, deciding for each cycle whether it stays selectable, and submits the OSA
 * transaction of status-5 cycles that have one. The repository's locking setting picks the path.
 * With locking on, unlocked cycles get lock time text, locked ones are selected, and status 1
 * disables a transaction. With locking off, only editable status-5 cycles are submitted. Items are
 * changed in place and the same list is returned, and one finalized flag is raised after the loop
 * if anything was submitted.
 */
package app.inventory.dashboard

import androidx.arch.core.util.Function
import app.cache.model2.OsaHeaderListItem
import com.peldato.pplus2.inventory.viewmodel.OsaListViewModel

/** Marks which cycles can be selected and finalizes those that are ready for it. */
class OsaListApplyMapper(private val viewModel: OsaListViewModel, private val storeId: Long) : Function<MutableList<OsaHeaderListItem?>?, MutableList<OsaHeaderListItem?>?> {
    override fun apply(input: MutableList<OsaHeaderListItem?>?): MutableList<OsaHeaderListItem?>? {
        var isOtherDeviceUsing: Boolean
        var isSuccessful = false
        val bySupervisor = viewModel.osaRepository.isLockingEnabled()
        // The input must not be null, and every item reached must not be null, or a
        // NullPointerException is thrown.
        input!!.forEach {
            isOtherDeviceUsing  = false
            if (bySupervisor) {
                if(!viewModel.osaRepository.isCycleLocked(it!!.cycleId)) {
                    it.isSelected = false
                    it.ownerName = viewModel.osaRepository.getLockTimeText(it.cycleId)
                } else {
                    it.isSelected = true
                    when(it.status) {
                        1 -> viewModel.transactionRepository.disableTransaction(it.cycleId, storeId)
                        5 -> {
                            if (!viewModel.osaRepository.hasOsaTransaction(it.cycleId, storeId)) {
                                it.isSelected = false
                                // A locked status-5 cycle with no OSA transaction is shown
                                // unselected with this label instead of being submitted.
                                it.ownerName = "finalization"
                            } else {
                                viewModel.osaRepository.submitOsaTransaction(viewModel.app, it.cycleId, storeId)
                                isOtherDeviceUsing = true
                            }
                        }
                    }
                }
            } else {
                if(it!!.status == 5 && viewModel.osaRepository.canEditCycle(it.cycleId)) {
                    if (!viewModel.osaRepository.hasOsaTransaction(it.cycleId, storeId)) {
                        // With no transaction to submit, the item is left as it was and the loop
                        // moves to the next one.
                        return@forEach
                    }
                    viewModel.osaRepository.submitOsaTransaction(viewModel.app, it.cycleId, storeId)
                    isOtherDeviceUsing = true
                }
            }
            if(isOtherDeviceUsing) {
                isSuccessful = true
            }
        }
        // One submitted cycle is enough; the flag is set once no matter how many were submitted.
        if(isSuccessful) {
            if (bySupervisor) {
                viewModel.finalizedBySupervisor.value = true
            } else {
                viewModel.finalizedByUser.value = true
            }
        }
        return input
    }
}
