/*
 * A single shared dialog click handler that ignores every click, so any dialog can reuse it.
 */
package app.sellout.activity.inject

import android.content.DialogInterface

object NoOpDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        return
    }

}
