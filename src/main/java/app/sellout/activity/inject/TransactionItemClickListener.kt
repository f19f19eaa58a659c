/*
 * Item click callback for the transaction screen that marks the clicked detail as pending
 * deletion. If the view model allows deletion, it raises deleteConfirmVisible; otherwise it posts
 * a reason to deleteMessage. Clicks do nothing while the screen is not editable.
 * ClearPendingDeleteListener later removes the pending detail.
 */
package app.sellout.activity.inject

import app.inventory.adapter.ItemClickCallback
import app.inventory.adapter.ItemViewHolder
import app.result.Outcome
import app.ui.showLongToastResource
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity
import com.peldato.pplus2.sellout.validator.CannotDeleteException

class TransactionItemClickListener(private val activity: SelloutTransactionActivity) : ItemClickCallback {

    override fun onItemClick(holder: ItemViewHolder?, i: Int) {
        if (activity.isEditable) {
            val viewModel = activity.viewModel
            // The id at position i is looked up again, so the pending detail is the first entry
            // that carries this id.
            val detailId = activity.viewModel.details[i].id
            // Set before the permission check, so it stays set even when deletion is refused.
            viewModel.pendingDetail = viewModel.details.first { it.id == detailId }
            // A refusal is wrapped as a CannotDeleteException, and its reason goes to
            // deleteMessage below.
            val result = if (!viewModel.canDelete()) {
                Outcome.ErrorOutcome(CannotDeleteException(viewModel.context), null)
            } else {
                Outcome.SuccessOutcome()
            }
            if (result.isSuccess) {
                viewModel.deleteConfirmVisible.value = true
            } else {
                when (val error = result.error) {
                    is CannotDeleteException -> viewModel.deleteMessage.value = error.reason
                    else -> showLongToastResource(viewModel.context, R.string.something_went_wrong)
                }
            }
        }
    }
}
