/*
 * A shared dialog button listener that ignores the click; the dialog still closes.
 */
package app.dashboard

import android.content.DialogInterface

object NoOpCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Do nothing.
    }
}
