/*
 * Dialog button handler whose only action is dismissing that dialog.
 */
package app.inventory.ui

import android.content.DialogInterface

object CloseDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, button: Int) {
        di!!.dismiss()
    }
}
