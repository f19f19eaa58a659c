/*
 * Decides off the main thread whether an Item may be deleted, using two DAO lookups and
 * PreviousApprovalContinuation. It then posts either deleteConfirmationEvent or, after clearing
 * loading, errorEvent with the cannot-delete message; postValue is used because this runs on an IO
 * thread.
 */
package app.inventory.factory

import app.cache.model2.Item
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ValidateDeleteCoroutine(viewModel: InventoryViewModel, transaction: Item) {
    withContext(Dispatchers.IO) {
        val isTransactionOpened = viewModel.db.transactionDao.isCodeCounted(transaction.label, transaction.id, transaction.parentId)
        val isSingleTransaction = (viewModel.db.transactionDao.countItems(transaction.parentId, viewModel.inventoryTabId) == 1)
        val isUnlockedTransaction = withContext(Dispatchers.IO) { PreviousApprovalContinuation(viewModel, transaction.parentId).invoke() }

        // Deletion goes ahead only when none of the blocking conditions hold
        if (!isTransactionOpened && (!isSingleTransaction || !isUnlockedTransaction)) {
            viewModel.deleteConfirmationEvent.postValue(transaction)
        } else {
            val errorMessage = viewModel.app.getString(R.string.cannot_delete_posted_transaction)
            viewModel.setLoading(false)
            viewModel.errorEvent.postValue(errorMessage)
        }
    }
}
