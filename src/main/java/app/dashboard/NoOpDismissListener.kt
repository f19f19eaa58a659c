/*
 * A shared dialog button listener with an empty body; the dialog still closes.
 */
package app.dashboard

import android.content.DialogInterface

object NoOpDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Do nothing.
    }
}
