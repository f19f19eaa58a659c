/*
 * Holds the lot entry dialog's inputs, error views, expiry flag and date format for
 * LotEntryDialogClickListener. Once the dialog is shown, it binds the positive button to save
 * (index 0) and the negative button to cancel (index 1), replacing the handlers that would close
 * it.
 */
package app.inventory.ui

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peldato.pplus2.inventory.activity.FreshnessTransactionActivity
import com.google.android.material.textfield.TextInputEditText

class LotEntryDialogShowListener(
    val activity: FreshnessTransactionActivity,
    val dialog: AlertDialog,
    val lotNumberInput: TextInputEditText,
    val lotNumberError: TextView,
    val expiryInput: TextInputEditText,
    val hasExpiry: Boolean,
    val dateFormat: String,
    val expiryError: TextView
): DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(LotEntryDialogClickListener(
            0,
            this
        ))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(LotEntryDialogClickListener(
            1,
            this
        ))
    }
}
