/*
 * Cancels whichever dialog it is attached to, whichever button is pressed.
 */
package com.peldato.pplus2.inventory.activity

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
