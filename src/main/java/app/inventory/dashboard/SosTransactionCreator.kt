/*
 * Checks whether an SOS transaction may be created for one store, working on the IO dispatcher. It
 * runs all of its lookups first and then tests them in a fixed order. The first check that fails
 * posts its message to errorMessage, and later checks are skipped. When every check passes, the
 * transaction is created only if backdating is allowed or the selected cycle is the one returned
 * by getByType(4). Otherwise it posts a cycle-not-allowed message.
 */
package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SosTransactionCreator(private val viewModel: DashboardInventoryDetailViewModel, private val storeId: Long) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // These queries run even when storeId is not positive, since the when below tests
            // storeId only after they finish.
            val storeProductCount = viewModel.dataAccess.storeProductDao().countByStoreId(storeId)
            val idsByStoreId = viewModel.dataAccess.storeItemDao().getIdsByStoreId(storeId, 3)
            val hasLockTransaction = viewModel.hasLockTransaction(storeId)
            // A true result from hasUndoneTransaction blocks creation with the mark-all-as-done
            // message.
            val allMarkedAsDone = viewModel.hasUndoneTransaction(storeId)
            val cycle = viewModel.surveyDao.getByType(4)
            when {
                storeId <= 0L -> viewModel.errorMessage.postValue(viewModel.application.getString(R.string.no_store_selected))
                storeProductCount == 0 -> viewModel.errorMessage.postValue(viewModel.application.getString(R.string.store_has_no_mapped_products))
                idsByStoreId.size == 0 -> viewModel.errorMessage.postValue(viewModel.application.getString(R.string.no_active_items_mapped))
                hasLockTransaction -> viewModel.errorMessage.postValue(viewModel.application.getString(R.string.delete_lock_transaction_before_creating))
                allMarkedAsDone -> viewModel.errorMessage.postValue(viewModel.application.getString(R.string.mark_all_transaction_as_done))
                // The time-in requirement applies only while the ENABLE_SOS_BEFORE_TIMEOUT feature
                // is on.
                viewModel.isFeatureEnabled("ENABLE_SOS_BEFORE_TIMEOUT") && !viewModel.hasTimeIn(storeId) -> viewModel.errorMessage.postValue(viewModel.application.getString(R.string.no_time_in_before_creating_transaction))
                else -> {
                    val allowBackdate = withContext(Dispatchers.IO) { SosBackdatingCoroutine(viewModel)(this) }
                    // For example, with backdating off and a cycle id of 7, a selected cycle of 7
                    // creates the transaction and a selected cycle of 6 posts the error.
                    if (allowBackdate || cycle?.id == viewModel.selectedCycleId) viewModel.createTransaction(viewModel.selectedCycleId, storeId)
                    else viewModel.errorMessage.postValue(viewModel.application.getString(R.string.transaction_not_allowed_for_cycle))
                }
            }
        }
    }
}
