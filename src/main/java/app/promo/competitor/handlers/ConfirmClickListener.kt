/*
 * Dialog button handler that hands control to the activity's confirmSelection for whichever button
 * index arrives, ignoring both the dialog and which.
 */
package app.promo.competitor.handlers

import android.content.DialogInterface
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class ConfirmClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CompetitorPromoTransactionActivity.confirmSelection(activity)
    }
}
