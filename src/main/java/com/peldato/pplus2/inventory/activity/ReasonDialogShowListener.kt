package com.peldato.pplus2.inventory.activity

import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.cache.model2.OsaDetailsListItem
import app.inventory.model2.StockStatusReason

/**
 * The OSA reason dialog's views and the item and status it was opened for. Once the dialog is
 * shown, its OK (type 0) and Cancel (type 1) buttons go to DialogClickListener, so a failed check
 * leaves the dialog open.
 */
class ReasonDialogShowListener(
    val activity: OsaTransactionActivityV2,
    val dialog: AlertDialog,
    val radioGroup: RadioGroup,
    val daysInput: EditText,
    val categoryId: OsaDetailsListItem?,
    val namedCode: StockStatusReason?
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogClickListener(0, this))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(DialogClickListener(1, this))
    }
}
