/*
 * Wires the save and cancel buttons of a reason dialog once it is shown, because AlertDialog only
 * creates its buttons during show. The listener passes itself to both handlers, so they share one
 * activity, dialog, checkbox container, days field and item.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.inventory.ocr.model.InventoryAreaOcrItem

class DialogShowListener(
    val activity: InventoryAreaOcrActivity,
    val dialog: AlertDialog,
    val checkboxContainer: LinearLayout,
    val daysOOS: EditText,
    val item: InventoryAreaOcrItem
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // -1 is DialogInterface.BUTTON_POSITIVE; setting the button's own click listener replaces
        // the automatic dismiss, so the dialog stays open until the save checks pass.
        val saveButton = dialog.getButton(-1)
        saveButton.setOnClickListener(SaveButtonClickListener(this))

        val cancelButton = dialog.getButton(-2)
        cancelButton.setOnClickListener(CancelButtonClickListener(this))
    }
}
