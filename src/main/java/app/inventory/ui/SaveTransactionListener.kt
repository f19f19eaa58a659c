/*
 * Saves the survey header on confirm: advances its status, stamps modification time and user,
 * persists it, then toasts, dismisses and finishes the activity.
 */
package app.inventory.ui

import android.content.DialogInterface
import app.inventory.InventoryUtils
import app.ui.showShortToast
import com.peldato.pplus2.inventory.activity.SurveyTransactionActivity

class SaveTransactionListener(private val activity: SurveyTransactionActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = activity.model
        val h = viewModel.header
        // A missing USER_ID falls back to -1; a stored value that is not a number throws.
        val user = viewModel.prefs.getString("USER_ID", "-1")!!.toLong()

        viewModel.repository.updateTransaction(h)
        // Status 1 becomes 2; 5 or 3 becomes 6 with a code joining user, store, calendar id and a
        // timestamp, e.g. user 42, store 7, calendar 3 give 4273 then the timestamp digits; other
        // statuses stay.
        if (h.status == 1) {
            h.status = 2
        } else if (h.status == 5 || h.status == 3) {
            h.status = 6
            val postedHash =
                "$user${h.storeId}${h.fegCalendarId}${InventoryUtils.currentDateFormatted("yyyyMMddHHmmssSSS")}"
            h.transactionCode = postedHash
        }
        h.modifiedDate =
            viewModel.clock.now().format("yyyy-MM-dd HH:mm:ss")
        h.deviceModifiedBy =
            viewModel.prefs.getString(
                "USER_FULL_NAME",
                ""
            )

        viewModel.repository.saveTransaction(h)
        viewModel.repository.updateSurveyStatus(h.id, h.status)
        showShortToast(activity, "Transaction saved!")
        di.dismiss()
        activity.finish()
    }
}
