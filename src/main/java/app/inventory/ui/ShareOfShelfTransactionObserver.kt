/*
 * Binds a share of shelf header to the details screen whenever it changes: creation date and
 * creator, a modified row shown only when the modifier differs, a posted date from
 * modifiedDateTime for statuses 7, 8 and 3, and the title from the cycle name.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader

class ShareOfShelfTransactionObserver<T : ShareOfShelfTransactionHeader>(private val activity: TransactionDetailsActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val transaction = t as ShareOfShelfTransactionHeader
        val binding = activity.binding

        binding.viewCreatedDate.text = activity.formatDateTime(transaction.deviceCreatedTime)
        binding.viewCreatedBy.text = transaction.createdBy
        // The modified row is hidden only when modifiedBy equals createdBy.
        if (transaction.modifiedBy.orEmpty() == transaction.createdBy.orEmpty()) {
            binding.viewModifiedDate.visibility = View.GONE
            binding.viewModifiedBy.visibility = View.GONE
        } else {
            binding.viewModifiedDate.text = activity.formatDateTime(transaction.modifiedDateTime)
            binding.viewModifiedBy.text = transaction.modifiedBy
            binding.viewModifiedDate.visibility = View.VISIBLE
            binding.viewModifiedBy.visibility = View.VISIBLE
        }
        // Both branches set visibility, so a posted row shown for an earlier emission hides when
        // the status changes.
        if (transaction.status == 7 || transaction.status == 8 || transaction.status == 3) {
            binding.viewPostedDate.text = activity.formatDateTime(transaction.modifiedDateTime) // the header keeps no posted date: its last change
            binding.viewPostedDate.visibility = View.VISIBLE
        } else
            binding.viewPostedDate.visibility = View.GONE

        // The cycle's name, as the other observers title the screen.
        activity.title = activity.viewModel.getCycleName(transaction.cycleId)
    }
}
