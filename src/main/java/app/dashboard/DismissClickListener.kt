/*
 * Dismisses whichever dialog the click came from, whatever button was pressed.
 */
package app.dashboard

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
