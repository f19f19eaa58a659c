package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity

class PriceSurveyTransactionObserver<T: TransactionPriceSurveyHeaderEntity>(private val activity: TransactionDetailsActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val transaction = t as TransactionPriceSurveyHeaderEntity
        val binding = activity.binding

        binding.viewCreatedDate.text = activity.formatTimestamp(transaction.createdDate)
        binding.viewCreatedBy.text = transaction.createdBy
        // Unlike the Osa and Share of Shelf observers, the modified row always shows.
        binding.viewModifiedDate.text = activity.formatTimestamp(transaction.modifiedDate)
        binding.viewModifiedBy.text = transaction.createdBy
        // Posted date shows only for status 7, 8 or 3; any other status hides it.
        if(transaction.status == 7 || transaction.status == 8 || transaction.status == 3)
            binding.viewPostedDate.text = activity.formatTimestamp(transaction.modifiedDate) // the modified date stands in for the posted date
        else
            binding.viewPostedDate.visibility = View.GONE

        // The title is left unchanged when titleId is null.
        transaction.titleId?.let {
            activity.title = activity.titleFormatter.titleFor(it.toLong())
        }
    }
}
