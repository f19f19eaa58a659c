/*
 * Renders each emitted item list, then checks for voided transactions. The list goes to the
 * fragment's adapter, and the recycler and empty-state views swap visibility depending on whether
 * it is empty. The transaction DAO is then asked whether the owner, the stored user and the
 * current tab have voided transactions; if so, a VoidedTransactionDialog is shown for the
 * inventory module.
 */
package app.inventory.factory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.cache.model2.Item
import app.hilt.dialog.VoidedTransactionDialog
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import com.peldato.pplus2.migrated.R

class InventoryListObserver<T : Any?>(private val fragment: InventoryFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Values that aren't lists are ignored, so nothing in the UI changes for them.
        @Suppress("UNCHECKED_CAST")
        val list = o as? List<Item> ?: return
        fragment.adapter.submitList(list)
        if (list.isEmpty()) {
            fragment.binding.recycler.visibility = View.GONE
            fragment.binding.emptyState.constraintEmptyState.visibility = View.VISIBLE
            fragment.binding.emptyState.tvEmptyState.text = fragment.getString(R.string.selected_store_has_no_inventory_transactions)
        } else {
            fragment.binding.recycler.visibility = View.VISIBLE
            fragment.binding.emptyState.constraintEmptyState.visibility = View.GONE
        }
        val viewModel = fragment.viewModel
        val transactionDao = viewModel.db.transactionDao
        // With no owner, both the lookup and the dialog use owner 1; a missing USER_ID preference
        // is read as -1, and a non-numeric one makes toLong throw.
        val ownerId = viewModel.ownerId
        // Shows the voided transactions dialog when the current owner has any for this user and tab
        if (transactionDao.isAvailable(
                ownerId ?: 1L,
                viewModel.prefs.getString("USER_ID", "-1").toString().toLong(),
                viewModel.inventoryTabId
            )
        ) {
            // Any earlier dialog under the same tag is removed in the transaction that shows the
            // new one, so repeated emissions leave a single dialog.
            val transaction = fragment.parentFragmentManager.beginTransaction()
            val previous: Fragment? = fragment.parentFragmentManager.findFragmentByTag("VOIDED_TRANSACTION_DIALOG_TAG")
            if (previous != null) {
                transaction.remove(previous)
            }
            val dialog = VoidedTransactionDialog()
            val arguments = Bundle()
            arguments.putLong("OWNER_ID", fragment.viewModel.ownerId ?: 1L)
            arguments.putString("MODULE", "INVENTORY_MODULE")
            dialog.arguments = arguments
            dialog.show(transaction, "VOIDED_TRANSACTION_DIALOG_TAG")
        }
    }
}
