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
        // contains is a substring match, so the modified row is hidden whenever createdBy appears
        // anywhere in modifiedBy.
        if (transaction.modifiedBy.orEmpty().contains(transaction.createdBy.orEmpty())) {
            binding.viewModifiedDate.visibility = View.GONE
            binding.viewModifiedBy.visibility = View.GONE
        } else {
            binding.viewModifiedDate.text = activity.formatDateTime(transaction.modifiedDateTime)
            binding.viewModifiedBy.text = transaction.modifiedBy
        }
        // Posted date shows only for status 7, 8 or 3; any other status hides the row.
        if (transaction.status == 7 || transaction.status == 8 || transaction.status == 3)
            binding.viewPostedDate.text = activity.formatDateTime(transaction.modifiedDateTime) // the header keeps no posted date: its last change
        else
            binding.viewPostedDate.visibility = View.GONE

        // The cycle's name, as the other observers title the screen.
        activity.title = activity.viewModel.getCycleName(transaction.cycleId)
    }
}
