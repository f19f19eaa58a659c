/*
 * A stateless singleton that dismisses the dialog for any button.
 */
package promo.pop.listeners

import android.content.DialogInterface

object PopDismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
