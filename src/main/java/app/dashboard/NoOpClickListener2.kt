package app.dashboard

import android.content.DialogInterface

/**
 * Click listener that does nothing, used as the finalize dialog's cancel action.
 */
object NoOpClickListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
