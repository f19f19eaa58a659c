/*
 * Checks on the IO dispatcher whether a new inventory transaction may be created for the selected
 * store, then either creates it or reports why not. It shows loading, gathers counts and flags
 * from the DAOs, and scans the transaction headers for a unit-5 header with a transaction that is
 * locked or outside the post range, removing that header's item data. The checks then run in a
 * fixed order, and the first one that fails posts its message. Error cases clear loading and post
 * to errorEvent, while the rollback case posts to rollBackAndCreateTransactionEvent. When every
 * check passes, createNewTransaction is called.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateTransactionCoroutine(private val viewModel: InventoryViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Loading is shown before any query runs; each error branch below clears it, but the
        // rollback branch leaves it set.
        viewModel.loadingEvent.postValue(true)
        // A missing owner becomes -1 so the queries below still run; the storeId <= 0 branch then
        // reports that no store is selected.
        val storeId = viewModel.ownerId
            ?: -1L
        val versionedProductCount =
            viewModel.db.itemOwnerMappingDao().countIdWithRef(storeId, viewModel.inventoryTabId)
        val storeProductCount = viewModel.db.transactionDao.getStoreItemIds(storeId, 1).size
        val deletedBackDated = withContext(Dispatchers.IO) {
            // This result only blocks creation once the store, mapping and rollback checks have
            // passed.
            HasLockedTransactionCoroutine(viewModel, storeId, viewModel.inventoryTabId)()
        }
        val unfinalizedTransactions = withContext(Dispatchers.IO) {
            viewModel.hasUnfinalizedTransactionCoroutine(
                storeId,
                viewModel.inventoryTabId
            )
        }
        val isLockingEnabled = viewModel.isLockingEnabled()
        var hasUnpostedSameDayTransactions = false
        // find stops at the first header that returns true, so at most one header's item data is
        // removed per call.
        viewModel.transactionHeaders.value?.find { transaction ->
            if (transaction.unit == 5 && viewModel.hasTransaction(
                    transaction.cycleId,
                    transaction.quantity
                )
            ) {
                // With locking on, a matching unit-5 header is removed only when its cycle is
                // locked.
                if (isLockingEnabled) {
                    if (viewModel.isCycleLocked(transaction.cycleId)) {
                        viewModel.db.transactionDao.removeItemData(
                            viewModel.app,
                            transaction.cycleId, transaction.quantity
                        )
                        hasUnpostedSameDayTransactions = true
                        return@find true
                    }
                } else {
                    // Without locking, the post range is read for each matching header, with 7
                    // passed as the default, and the header is removed when it was not posted
                    // within that range for its version.
                    val postRange =
                        viewModel.db.settingDao().getInt("INVENTORY_POST_RANGE", 7)
                    if (!viewModel.db.transactionDao
                            .isPostedWithinRange(transaction.cycleId, postRange, transaction.version)
                    ) {
                        viewModel.db.transactionDao.removeItemData(
                            viewModel.app,
                            transaction.cycleId, transaction.quantity
                        )
                        hasUnpostedSameDayTransactions = true
                        return@find true
                    }
                }
            }
            false
        }
        // True when at most one store exists, so mapped items for the tab are only required when
        // there are two or more stores.
        val hasMappedItems = viewModel.db.storeDao().all.size <= 1 ||
                viewModel.db.transactionDao.getMappedItems(viewModel.inventoryTabId).isNotEmpty()
        if (storeId <= 0) {
            val error = viewModel.app.getString(
                R.string.no_store_selected
            )
            viewModel.setLoading(false)
            viewModel.errorEvent.postValue(error)
        } else if (versionedProductCount == 0) {
            val error = viewModel.app.getString(
                R.string.store_has_no_mapped_products
            )
            viewModel.setLoading(false)
            viewModel.errorEvent.postValue(error)
        } else if (storeProductCount == 0 || !hasMappedItems) {
            val error = viewModel.app.getString(
                R.string.no_active_items_mapped
            )
            viewModel.setLoading(false)
            viewModel.errorEvent.postValue(error)
        } else if (hasUnpostedSameDayTransactions) {
            viewModel.rollBackAndCreateTransactionEvent.postValue(
                if (viewModel.isLockingEnabled()) {
                    viewModel.app.getString(
                        R.string.transaction_lock_rollback
                    )
                } else {
                    viewModel.app.getString(
                        R.string.transaction_post_range_rollback
                    )
                }
            )
        } else if (deletedBackDated) {
            val error = viewModel.app.getString(
                R.string.delete_lock_transaction_before_creating
            )
            viewModel.setLoading(false)
            viewModel.errorEvent.postValue(error)
        } else if (unfinalizedTransactions) {
            val error = viewModel.app.getString(
                R.string.mark_all_transaction_as_done
            )
            viewModel.setLoading(false)
            viewModel.errorEvent.postValue(error)
        } else if (viewModel.isAttendanceInventoryEnabled()) {
            val lastAttendance = viewModel.pplusDb.attendanceDao().latestAttendanceIn
            // Creation needs an open time-in at this store, so a time-in at store 12 when storeId
            // is 15, or any recorded time-out, gives the error.
            if (lastAttendance == null || viewModel.pplusDb.attendanceDao()
                    .getTimeOut(lastAttendance.id) != null || lastAttendance.storeId != storeId
            ) {
                val error = viewModel.app.getString(
                    R.string.no_time_in_before_creating_transaction
                )
                viewModel.setLoading(false)
                viewModel.errorEvent.postValue(error)
            } else {
                viewModel.createNewTransaction()
            }
        } else viewModel.createNewTransaction()
    }
}
