package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import app.inventory.model2.SurveyHeaderEntity
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity

class GenericTransactionObserver<T : SurveyHeaderEntity>(private val activity: TransactionDetailsActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val transaction = t
        val binding = activity.binding

        binding.viewCreatedDate.text = activity.formatTimestamp(transaction.createdDate)
        binding.viewCreatedBy.text = transaction.createdBy
        // The modified row always shows, with no createdBy comparison.
        binding.viewModifiedDate.text = activity.formatTimestamp(transaction.modifiedDate)
        binding.viewModifiedBy.text = transaction.modifiedBy
        // Posted date shows only for status 7, 8 or 3; any other status hides it.
        if (transaction.status == 7 || transaction.status == 8 || transaction.status == 3)
            binding.viewPostedDate.text = activity.formatTimestamp(transaction.postedDate)
        else
            binding.viewPostedDate.visibility = View.GONE

        // The title comes from the surveys formatter, not from titleFor.
        activity.title = activity.titleFormatter.surveys.surveyTitleFor(transaction.titleId)
    }
}
