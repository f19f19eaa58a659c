/*
 * When the reason dialog shows, replaces its positive and negative button handlers with
 * ReasonDialogClickListener 0 and 1, and exposes the activity, dialog, radio group and days field
 * they read.
 */
package app.inventory.ui

import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt

class ReasonDialogListener(
    val activity: ItemQuantityActivityKt,
    val dialog: AlertDialog,
    val reasonGroup: RadioGroup,
    val daysOosInput: EditText
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ReasonDialogClickListener(0, this))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ReasonDialogClickListener(1, this))
    }
}
