/*
 * Walks price survey items, deciding for each cycle whether it stays selectable, and submits
 * committed surveys of cycles in status 5. The transaction manager's survey availability picks the
 * path. When it is available, unlocked cycles get lock text, locked ones are selected, and status
 * 1 discards the header. Otherwise, only editable status-5 cycles are submitted. Items are changed
 * in place and the same list is returned, and one finalized flag is raised after the loop if any
 * survey was submitted.
 */
package app.inventory.dashboard

import androidx.arch.core.util.Function
import app.cache.model2.PriceSurveyListItem
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel

/** Marks which cycles can be selected and finalizes those that are ready for it. */
class PriceSurveyApplyMapper(private val viewModel: PriceSurveyViewModel, private val storeId: Long) : Function<MutableList<PriceSurveyListItem?>?, MutableList<PriceSurveyListItem?>?> {

    override fun apply(input: MutableList<PriceSurveyListItem?>?): MutableList<PriceSurveyListItem?>? {
        var isSuccessful = false
        val bySupervisor = viewModel.transactionManager.isSurveyAvailable()
        var isOtherDeviceUsing: Boolean
        // The input must not be null, and every item reached must not be null, or a
        // NullPointerException is thrown.
        input!!.forEach {
            isOtherDeviceUsing  = false
            if (bySupervisor) {
                if(!viewModel.transactionManager.isSurveyCycleLocked(it!!.cycleId)) {
                    it.isSelected = false
                    it.ownerName = viewModel.transactionManager.getSurveyLockText(it.cycleId)

                } else {
                    it.isSelected = true
                    when(it.status) {
                        // Status 1 discards the header for this cycle and store, and the item
                        // stays selected.
                        1 -> viewModel.transactionRepository.discardHeader(it.cycleId, storeId)
                        5 -> {
                            if (!viewModel.transactionManager.isSurveyCommitted(storeId, it.cycleId)) {
                                it.isSelected = false
                                // A locked status-5 cycle whose survey is not committed is shown
                                // unselected with this label.
                                it.ownerName = "finalization"
                            } else {
                                viewModel.transactionManager.submitSurvey(viewModel.app, it.cycleId, storeId)
                                isOtherDeviceUsing = true
                            }
                        }
                    }
                }
            } else {
                if(it!!.status == 5 && viewModel.transactionManager.canEditSurvey(it.cycleId)) {
                    if (!viewModel.transactionManager.isSurveyCommitted(storeId, it.cycleId)) {
                        // Uncommitted surveys are skipped here without a label, unlike the locking
                        // path.
                        return@forEach
                    }
                    viewModel.transactionManager.submitSurvey(viewModel.app, it.cycleId, storeId)
                    isOtherDeviceUsing = true
                }
            }

            if(isOtherDeviceUsing) {
                isSuccessful = true
            }
        }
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
