/*
 * Keeps the freshness filter dialog, its activity and the month, day and year spinners for the
 * click handlers. When the dialog is shown, it binds the positive, neutral and negative buttons to
 * apply, reset and cancel.
 */
package app.inventory.ui

import android.content.DialogInterface
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.peldato.pplus2.inventory.activity.FreshnessTransactionActivity

class FreshnessDialogShowListener(
    val activity: FreshnessTransactionActivity,
    val dialog: AlertDialog,
    val monthSpinner: Spinner,
    val daySpinner: Spinner,
    val yearSpinner: Spinner
): DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The dialog's buttons are fetched and bound here, once the dialog is showing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(FreshnessDialogClickListener(0, this))
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(FreshnessDialogClickListener(1, this))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(FreshnessDialogClickListener(2, this))
    }
}
