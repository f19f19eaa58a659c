/*
 * Binds a price survey header to the details screen on each change. The created date comes from
 * serverCreatedDatetime, both name rows show deviceCreatedDatetime, and the modified and posted
 * dates use createdDatetime.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity

class PriceSurveyTransactionObserver<T: TransactionPriceSurveyHeaderEntity>(private val activity: TransactionDetailsActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val transaction = t as TransactionPriceSurveyHeaderEntity
        val binding = activity.binding

        binding.viewCreatedDate.text = activity.formatDateTime(transaction.serverCreatedDatetime)
        binding.viewCreatedBy.text = transaction.deviceCreatedDatetime
        binding.viewModifiedDate.text = activity.formatDateTime(transaction.createdDatetime)
        binding.viewModifiedBy.text = transaction.deviceCreatedDatetime
        // Statuses 7, 8 and 3 show the posted row; both branches set visibility so a row from an
        // earlier emission does not stay.
        if(transaction.status == 7 || transaction.status == 8 || transaction.status == 3) {
            binding.viewPostedDate.text = activity.formatDateTime(transaction.createdDatetime) // the modified date stands in for the posted date
            binding.viewPostedDate.visibility = View.VISIBLE
        } else
            binding.viewPostedDate.visibility = View.GONE

        // A null cycle id leaves the title unchanged.
        transaction.cycleId?.let {
            activity.title = activity.viewModel.getCycleName(it)
        }
    }
}
