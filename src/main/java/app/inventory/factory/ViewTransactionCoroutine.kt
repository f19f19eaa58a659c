/*
 * Runs viewModel.viewTransaction with the Item's id, parentId, label and status on the IO
 * dispatcher, suspending the caller until it returns.
 */
package app.inventory.factory

import app.cache.model2.Item
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ViewTransactionCoroutine(viewModel: InventoryViewModel, transaction: Item) {
    withContext(Dispatchers.IO) { viewModel.viewTransaction(transaction.id, transaction.parentId, transaction.label, transaction.status) }
}
