/*
 * For each transaction code the observed LiveData emits, shows a non-cancelable confirmation
 * dialog on the draft screen. Yes passes the code to TxnCodeConfirmListener, which finalizes the
 * attendance form, and Cancel does nothing. The dialog reuses the finalize activity message, and
 * showDialogSafely displays it.
 */
package app.dashboard

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.ui.showDialogSafely
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.migrated.R

class TxnCodeObserver(val activity: DraftDataActivity) : Observer<String> {
    override fun onChanged(txnCode: String) {
        AlertDialog.Builder(activity)
            .apply {
                setTitle(R.string.confirmation)
                setMessage(activity.getString(R.string.finalize_activity_body))
                setCancelable(false)
                setPositiveButton(
                    activity.getString(R.string.yes),
                    TxnCodeConfirmListener(this@TxnCodeObserver, txnCode)
                )
                setNegativeButton(activity.getString(R.string.cancel), NoOpDismissListener)
            }
            .create()
            .apply { activity.showDialogSafely(this) }
    }
}
