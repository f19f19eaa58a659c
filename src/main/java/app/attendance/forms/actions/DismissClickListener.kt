/*
 * A shared, stateless click handler whose only effect is closing the clicked dialog.
 */
package app.attendance.forms.actions

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
