/*
 * Makes any button of the dialog it is attached to call the activity's invokeSuperOnBackPressed,
 * whichever button was pressed.
 */
package app.promo.listeners

import android.content.DialogInterface
import com.peldato.pplus2.promo.activity.promo.PromoTransactionDetailActivity

class CloseDialogListener(private val activity: PromoTransactionDetailActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.invokeSuperOnBackPressed()
    }
}
