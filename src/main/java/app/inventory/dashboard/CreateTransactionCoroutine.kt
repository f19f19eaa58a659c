/*
 * Decides whether a regular inventory transaction may be created for a store, and either inserts
 * it or posts one error message. It runs the same ordered checks as the near-expiry path, but it
 * counts owner mappings, uses its own feature flag and looks the cycle up by id.
 */
package app.inventory.dashboard

import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DashboardInventoryDetailViewModel.createTransactionCoroutine(storeId: Long, cycleId: Long) {
    withContext(Dispatchers.Default) {
        val total = database.itemOwnerMappingDao().countIdWithRef(storeId, referenceId)
        val storeActive = database.itemUomDao().getItemsWithUom(storeId, 1).size
        val isLocked = checkLock(storeId)
        val allDone = isAllDone(storeId)
        // cycleId only selects this row, while the match test and the insert both use
        // selectedCycleId, so a null row leaves backdating as the only way through.
        val existingCutoff = surveyDao.getByIdOrNull(cycleId)

        when {
            storeId <= 0 -> errorMessage.postValue(app.getString(R.string.no_store_selected))
            total == 0 -> errorMessage.postValue(app.getString(R.string.store_has_no_mapped_products))
            storeActive == 0 -> errorMessage.postValue(app.getString(R.string.no_active_items_mapped))
            isLocked -> errorMessage.postValue(app.getString(R.string.delete_lock_transaction_before_creating))
            allDone -> errorMessage.postValue(app.getString(R.string.mark_all_transaction_as_done))
            // hasTimeIn is called only when the flag is on, because && does not evaluate its right
            // side when the left side is false.
            isFeatureEnabled("ENABLE_INV_BEFORE_TIMEOUT") && !hasTimeIn(storeId) -> errorMessage.postValue(
                app.getString(R.string.no_time_in_before_creating_transaction))

            // Allowed when backdating is permitted or the cycle matches the selected one
            withContext(Dispatchers.Default) { isInventoryBackdatingAllowed() } || existingCutoff != null && existingCutoff.id == selectedCycleId -> insertTransaction(selectedCycleId, storeId)
            else -> errorMessage.postValue(app.getString(R.string.transaction_not_allowed_for_cycle))
        }
    }
}
