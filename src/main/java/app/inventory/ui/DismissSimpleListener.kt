/*
 * Shared button handler that just dismisses the dialog it was clicked in.
 */
package app.inventory.ui

import android.content.DialogInterface

object DismissSimpleListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, button: Int) {
        di!!.dismiss()
    }
}
