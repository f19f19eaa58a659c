package app.ui

import android.content.DialogInterface
import com.peldato.pplus2.FailedSelloutActivity

/**
 * When a user confirms a delete of a transaction, its records are deleted and the selection is cleared.
 */
class ConfirmDeleteListener internal constructor(
    private val owner: FailedSelloutActivity.DeleteConfirmation
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = owner.activity.viewModel
        val repository = viewModel.repository
        // This throws if nothing is selected, so the dialog must only be confirmed after
        // selectedItem is set.
        val headerId = viewModel.selectedItem!!.id

        repository.database.transactionSelloutHeaderDao().deleteSelloutById(headerId)
        repository.database.selloutSubDetailDao().deleteByParent(headerId)
        repository.database.selloutDetailDao().deleteByParent(headerId)
        // Cleared only after all three deletes have run with the same header id.
        viewModel.selectedItem = null
    }
}
