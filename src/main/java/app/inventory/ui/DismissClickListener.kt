/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package app.inventory.ui

import android.content.DialogInterface

object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
