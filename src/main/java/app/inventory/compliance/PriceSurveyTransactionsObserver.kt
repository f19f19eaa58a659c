/*
 * Reacts to a new list of price-survey items. It submits the list to the adapter and switches
 * between the list and the empty state, treating null like an empty list. When an owner id is set
 * and the price-survey repository reports voided transactions for that owner, it shows the
 * voided-transaction dialog.
 */
package app.inventory.compliance

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.hilt.dialog.VoidedTransactionDialog

class PriceSurveyTransactionsObserver<T>(private val fragment: PriceSurveyFragment) : Observer<T> {

    override fun onChanged(headers: T) {

        with (headers as List<app.cache.model2.PriceSurveyListItem>?) {
            fragment.adapter.submitList(this)

            (!this.isNullOrEmpty()).let { hasItems ->
                fragment.binding.recyclerviewTransactionList.visibility = if (hasItems) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The empty state is always the opposite of the list's visibility.
                fragment.binding.llEmptyState.constraintEmptyState.visibility =
                    if (hasItems) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            // Voided transactions are checked by owner id alone, with no user id.
            fragment.viewModel.ownerId.value?.let { ownerId ->
                if (fragment.viewModel.priceSurveyRepository.hasVoidedTransactions(ownerId)) {
                    // notify prompt dialog fragment that all transactions for a particular owner were voided
                    val dialogFragment = VoidedTransactionDialog()
                    val transaction = fragment.parentFragmentManager.beginTransaction()
                    // A previous dialog under the same tag is removed in the same transaction, so
                    // repeated emissions do not stack dialogs.
                    val prevDialog = fragment.parentFragmentManager.findFragmentByTag("VOIDED_TRANSACTION_DIALOG_TAG")
                    if (prevDialog != null) {
                        transaction.remove(prevDialog)
                    }
                    val args = Bundle()
                    args.putLong("OWNER_ID", ownerId)
                    // The module name tells the dialog it was opened from the price-survey screen.
                    args.putString("MODULE", "PRICE_SURVEY_MODULE")
                    dialogFragment.arguments = args
                    dialogFragment.show(transaction, "VOIDED_TRANSACTION_DIALOG_TAG")
                }
            }
        }
    }
}
