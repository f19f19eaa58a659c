/*
 * A stateless singleton that closes the dialog whichever button is pressed.
 */
package app.promo.listeners

import android.content.DialogInterface

object PromoDismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
