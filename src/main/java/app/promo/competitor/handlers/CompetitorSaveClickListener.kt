/*
 * When the dialog button is pressed, proceedSaving(2) is launched on the activity's ioScope, off
 * the main thread; this listener does not dismiss the dialog itself.
 */
package app.promo.competitor.handlers

import android.content.DialogInterface
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import kotlinx.coroutines.launch

class CompetitorSaveClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Start the task in the activity's scope
        activity.ioScope.launch { activity.proceedSaving(2) }
    }
}
