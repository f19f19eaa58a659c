/*
 * Opens the promo transaction screen for an unsent store transaction summary, passing its date
 * reformatted for display.
 */
package app.dashboard

import android.app.Activity
import app.cache.model.StoreTransactionSummary
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.promo.activity.promo.PromoTransactionActivity

class UnsentPromoAction(private val activity: UnsentDataActivity) : (StoreTransactionSummary) -> Unit {
    override fun invoke(it: StoreTransactionSummary) {
        val activity = activity as Activity
        with(it) {
            // The stored date must be in yyyy-MM-dd form and is sent in MMM dd, yyyy form; a null
            // date or a null from toDate throws here.
            activity.startActivity(PromoTransactionActivity.createIntent(
                    activity,
                    transactionId,
                    storeId,
                    transactionDate!!.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            ))
        }

    }

}
