/*
 * Fills the transaction details screen from an observed TransactionHeader. It shows the created
 * date and user, the modified date and user when the updater differs, and the posted date for some
 * statuses. It also sets the cycle name as the activity title.
 */
package app.inventory.ui

import android.view.View
import androidx.lifecycle.Observer
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity
import app.inventory.model2.TransactionHeader

class TransactionDetailsHeaderObserver<T>(private val activity: TransactionDetailsActivity): Observer<T> {
    /**
     * T is unchecked, so a value that is not a TransactionHeader throws ClassCastException here.
     */
    override fun onChanged(t: T) {
        (t as TransactionHeader).apply {
            activity.binding.viewCreatedDate.text = activity.formatDateTime(deviceCreatedDatetime)
            activity.binding.viewCreatedBy.text = createdBy
            // The modified fields are hidden when the creator and updater match, and shown
            // otherwise.
            if (updatedBy == createdBy) {
                activity.binding.viewModifiedDate.visibility = View.GONE
                activity.binding.viewModifiedBy.visibility = View.GONE
            } else {
                activity.binding.viewModifiedDate.text = activity.formatDateTime(deviceModifiedDatetime)
                activity.binding.viewModifiedBy.text = updatedBy
                activity.binding.viewModifiedDate.visibility = View.VISIBLE
                activity.binding.viewModifiedBy.visibility = View.VISIBLE
            }
            // Statuses 7, 8 and 3 show modifiedDateTime as the posted date; all other statuses
            // hide it.
            if (status == 7 ||
                status == 8 ||
                status == 3) {
                activity.binding.viewPostedDate.text = activity.formatDateTime(modifiedDateTime)
                activity.binding.viewPostedDate.visibility = View.VISIBLE
            } else {
                activity.binding.viewPostedDate.visibility = View.GONE
            }
            // A null cycleId leaves the activity title unchanged.
            cycleId?.let { id ->
                val model = activity.viewModel
                activity.title = model.getCycleName(id)
            }
        }
    }
}
