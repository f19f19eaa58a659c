/*
 * A shared dialog button listener that does nothing; the dialog still closes.
 */
package app.dashboard

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Do nothing.
    }
}
