/*
 * Deletes the view model's selected sellout header when a dialog button is pressed; which button
 * is ignored. Sub-detail rows are deleted first, then detail rows, both by the header id, then the
 * header itself, and finally the selection is cleared. With no selected header nothing happens.
 */
package app.sellout.activity.inject

import android.content.DialogInterface
import com.peldato.pplus2.sellout.activity.SelloutDailyTransactionSummaryActivity

class DeleteHeaderClickListener(private val handler: SelloutDailyTransactionSummaryActivity.DeleteHeaderHandler)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.activity.viewModel().let { viewModel ->
            viewModel.selectedHeader?.let { transaction ->
                // Remove the rows that belong to the header, then the header itself
                val repository = viewModel.repository
                repository.database.transactionSelloutSubDetailDao().deleteByParent(transaction.id)
                repository.database.transactionSelloutDetailDao().deleteByParent(transaction.id)
                repository.database.transactionSelloutHeaderDao().deleteHeader(transaction)
                viewModel.selectedHeader = null
            }
        }
    }
}
