/*
 * Binds a TransactionOsaHeader to the details screen whenever the observed value changes: creation
 * date and creator, a modified row only when the modifier differs, a posted date for statuses 7, 8
 * and 3, and the title from the cycle name when a cycle id exists.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

class OsaTransactionObserver<T : TransactionOsaHeader>(private val activity: TransactionDetailsActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val transaction = t as TransactionOsaHeader
        val binding = activity.binding

        binding.viewCreatedDate.text = activity.formatDateTime(transaction.deviceCreatedDatetime)
        binding.viewCreatedBy.text = transaction.createdBy
        // The modified row is hidden only when modifiedBy is exactly the same as createdBy.
        if (transaction.modifiedBy.orEmpty() == transaction.createdBy.orEmpty()) {
            binding.viewModifiedDate.visibility = View.GONE
            binding.viewModifiedBy.visibility = View.GONE
        } else {
            binding.viewModifiedDate.text = activity.formatDateTime(transaction.deviceModifiedDatetime)
            binding.viewModifiedBy.text = transaction.modifiedBy
            binding.viewModifiedDate.visibility = View.VISIBLE
            binding.viewModifiedBy.visibility = View.VISIBLE
        }
        if (transaction.status == 7 || transaction.status == 8 || transaction.status == 3) {
            binding.viewPostedDate.text = activity.formatDateTime(transaction.modifiedDatetime)
            binding.viewPostedDate.visibility = View.VISIBLE
        } else
            binding.viewPostedDate.visibility = View.GONE

        // With no cycle id the title is left as it was.
        transaction.cycleId?.let {
            activity.title = activity.viewModel.getCycleName(it)
        }
    }
}
