/*
 * Confirms a price survey: it decides whether the survey is about to lock, counts the survey
 * items, dismisses the dialog and starts a sync, then either finishes the activity or first shows
 * a locked-and-finalized notice whose OK finishes it.
 */
package app.inventory.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.ui.showDialogSafely
import app.ui.util.LockingDateUtils
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sync.SyncServiceV2

class PriceSurveyConfirmListener( private val activity: PriceSurveyTransactionActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val viewModel = activity.viewModel

        // The header must exist for this transaction id; a missing one throws here.
        val regionId = viewModel.dataSource.getSurveyHeader(activity.transactionId)!!.cycleId
        val deadline = regionId?.let { viewModel.dataSource.getSurveyCycle(it)?.endDate }
        // All three conditions must hold, checked left to right: a cycle end date, the
        // LockingDateUtils check on it, then isPendingCycle; the result is taken before the items
        // are counted below.
        val isDateLow = deadline != null && LockingDateUtils.isDateNotInFuture(
            viewModel.dataSource.isSurveyReportsEnabled(),
            viewModel.dataSource.getSurveyItemCount(),
            viewModel.dataSource.getSurveyNote(),
            deadline
        ) && viewModel.isPendingCycle(activity.transactionId)

        viewModel.dataSource.countSurveyItems(activity.transactionId)

        di!!.dismiss()
        SyncServiceV2.startSync(activity)

        if (isDateLow) {
                val alertDialogBuilder = AlertDialog.Builder(activity)
                alertDialogBuilder.apply {
                    setCancelable(false)
                    val alertText = activity.getString(R.string.transaction_locked_and_finalized)
                    setMessage(alertText)
                    setPositiveButton(R.string.ok, FinishActivityListener(activity))
                }
                val alertDialog = alertDialogBuilder.create()
                activity.showDialogSafely(alertDialog)
        } else {
            activity.finish()
        }
    }
}
