/*
 * Dialog click handler that removes the view model's pending detail from its details list,
 * recomputes the totals and clears the pending marker; with no pending detail the click does
 * nothing.
 */
package app.sellout.activity.inject

import android.content.DialogInterface
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

class ClearPendingDeleteListener(private val activity: SelloutTransactionActivity) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        activity.viewModel.pendingDetail?.let { detail ->
            activity.viewModel.details.removeAll { it.id == detail.id }
            activity.viewModel.refreshTotals()
            // Cleared after the removal, so a repeated click finds nothing pending and does
            // nothing.
            activity.viewModel.pendingDetail = null
        }
    }
}
