/*
 * Dismisses the clicked dialog and does nothing else on any button.
 */
package app.inventory.ui

import android.content.DialogInterface

object DismissOnlyListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, button: Int) {
        di!!.dismiss()
    }
}
