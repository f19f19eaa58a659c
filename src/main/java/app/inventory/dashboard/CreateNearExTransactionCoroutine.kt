/*
 * Decides whether a near-expiry transaction may be created for a store, and either runs the
 * near-expiry cycle action or posts one error message. Every count, lock, done and cycle lookup is
 * read first on Dispatchers.Default, then a when reports the first rule that fails.
 */
package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import com.peldato.pplus2.inventory.viewmodel.NearExpiryCycleSelected
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardInventoryDetailViewModel.createNearExTransactionCoroutine(storeId: Long) {
    withContext(Dispatchers.Default) {
        // These reads run before the store id is tested, so they also run when storeId is zero or
        // negative.
        val total: Int = database.storeProductDao().countMappedProducts(storeId)
        val storeActiveNear = database.itemUomDao().getItemsWithUom(storeId, 4).size
        val isLockedNear = checkLock(storeId)
        val allDoneNear = isAllDone(storeId)
        val nearExModel = surveyDao.getByType(3)

        // Only the first matching branch runs, so a store that is both locked and all done reports
        // only the lock message.
        when {
            storeId <= 0 -> errorMessage.postValue(app.getString(R.string.no_store_selected))
            total == 0 -> errorMessage.postValue(app.getString(R.string.store_has_no_mapped_products))
            storeActiveNear == 0 -> errorMessage.postValue(app.getString(R.string.no_active_items_mapped))
            isLockedNear -> errorMessage.postValue(app.getString(R.string.delete_lock_transaction_before_creating))
            allDoneNear -> errorMessage.postValue(app.getString(R.string.mark_all_transaction_as_done))
            isFeatureEnabled("ENABLE_NEX_BEFORE_TIMEOUT") && !hasTimeIn(storeId) -> errorMessage.postValue(
                app.getString(R.string.no_time_in_before_creating_transaction))

            // Allowed when backdating is permitted or the cycle matches the selected one
            withContext(Dispatchers.Default) { isNearExBackdatingAllowed() } || nearExModel != null && nearExModel.id == selectedCycleId -> NearExpiryCycleSelected(this@createNearExTransactionCoroutine, selectedCycleId, storeId).invoke()
            else -> errorMessage.postValue(app.getString(R.string.transaction_not_allowed_for_cycle))
        }
    }
}
