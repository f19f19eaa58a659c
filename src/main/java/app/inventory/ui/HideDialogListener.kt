/*
 * Button handler that hides the dialog by dismissing it, for any button.
 */
package app.inventory.ui

import android.content.DialogInterface

object HideDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, button: Int) {
        di!!.dismiss()
    }
}
