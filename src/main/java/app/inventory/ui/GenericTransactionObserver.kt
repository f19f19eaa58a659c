/*
 * Fills the transaction details screen from a survey header each time the observed value changes:
 * created and modified dates and names, a posted date for some statuses, and the screen title from
 * the header's cycle.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import app.inventory.model2.SurveyHeaderEntity
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity

class GenericTransactionObserver<T : SurveyHeaderEntity>(private val activity: TransactionDetailsActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val transaction = t
        val binding = activity.binding

        binding.viewCreatedDate.text = activity.formatDateTime(transaction.deviceCreatedDate)
        binding.viewCreatedBy.text = transaction.deviceCreatedBy
        binding.viewModifiedDate.text = activity.formatDateTime(transaction.modifiedDate)
        binding.viewModifiedBy.text = transaction.deviceModifiedBy
        // Statuses 7, 8 and 3 show the posted row; setting visibility in both branches keeps a row
        // shown for an earlier header from lingering.
        if (transaction.status == 7 || transaction.status == 8 || transaction.status == 3) {
            binding.viewPostedDate.text = activity.formatDateTime(transaction.modifiedDate) // no posted date kept: the last change
            binding.viewPostedDate.visibility = View.VISIBLE
        } else
            binding.viewPostedDate.visibility = View.GONE

        // The survey's cycle names the screen, as in the other observers.
        activity.title = activity.viewModel.getCycleName(transaction.cycleId)
    }
}
