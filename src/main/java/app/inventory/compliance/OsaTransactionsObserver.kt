/*
 * Reacts to a new list of OSA headers. It submits the list to the adapter and shows either the
 * list or the empty state; null and empty lists both show the empty state. If an owner id is set
 * and the transaction repository reports voided transactions for that owner and the stored user,
 * it shows the voided-transaction dialog.
 */
package app.inventory.compliance

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.cache.model2.OsaHeaderListItem
import app.hilt.dialog.VoidedTransactionDialog

class OsaTransactionsObserver<T>(private val fragment: OsaListFragment) : Observer<T> {

    override fun onChanged(headers: T) {

        with (headers as List<OsaHeaderListItem>?) {
            // The list goes to the adapter even when it is null, which clears the shown rows.
            fragment.adapter.submitList(this)

            this?.let {
                if (this.isNotEmpty()) {
                    fragment.binding.recyclerviewTransactionList.visibility = View.VISIBLE
                    fragment.binding.llEmptyState.constraintEmptyState.visibility = View.GONE
                } else {
                    fragment.binding.recyclerviewTransactionList.visibility = View.GONE
                    fragment.binding.llEmptyState.constraintEmptyState.visibility = View.VISIBLE
                }
            } ?: let {
                fragment.binding.recyclerviewTransactionList.visibility = View.GONE
                fragment.binding.llEmptyState.constraintEmptyState.visibility = View.VISIBLE
            }

            // Without an owner id, no voided check is made.
            val deletedOwnerId = fragment.viewModel.ownerId.value
            deletedOwnerId?.let {

                // The user id is read from preferences under USER_ID, defaulting to "-1"; toLong
                // throws if the stored value is not numeric.
                if (fragment.viewModel.transactionRepository.hasVoidedTransactions(it, fragment.preferences.getString("USER_ID", "-1")!!.toLong())) {
                    // notify prompt dialog fragment that all transactions for a particular owner were voided
                    val dialogFragment = VoidedTransactionDialog()
                    val transaction = fragment.parentFragmentManager.beginTransaction()
                    // Any dialog already shown under the same tag is removed in the same
                    // transaction, so repeated emissions do not stack dialogs.
                    val prevDialog = fragment.parentFragmentManager.findFragmentByTag("VOIDED_TRANSACTION_DIALOG_TAG")
                    if (prevDialog != null) {
                        transaction.remove(prevDialog)
                    }
                    val args = Bundle()
                    // The dialog gets the owner id and a module name marking the OSA screen.
                    args.putLong("OWNER_ID", deletedOwnerId)
                    args.putString("MODULE", "OSA_MODULE")
                    dialogFragment.arguments = args
                    dialogFragment.show(transaction, "VOIDED_TRANSACTION_DIALOG_TAG")
                }
            }
        }
    }
}
