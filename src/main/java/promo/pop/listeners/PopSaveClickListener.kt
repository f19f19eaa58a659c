/*
 * On the dialog button, the save is handed to the activity's saveTransaction.
 */
package promo.pop.listeners

import android.content.DialogInterface
import com.peldato.pplus2.promo.activity.pop.PopTransactionDetailActivity

class PopSaveClickListener(
    private val activity: PopTransactionDetailActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.saveTransaction()
    }
}
