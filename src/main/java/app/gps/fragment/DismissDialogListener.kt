package app.gps.fragment

import android.content.DialogInterface

/**
 * Dismisses the dialog it is attached to.
 */
object DismissDialogListener : DialogInterface.OnClickListener {

    /**
     * It holds no state, so one shared object serves every dialog; which is ignored.
     */
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }
}
