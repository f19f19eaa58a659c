/*
 * A stateless dialog button handler shared as one object, which dismisses the dialog whichever
 * button was pressed.
 */
package com.peldato.pplus2.ocr.inventory.activity

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
