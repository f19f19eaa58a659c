/*
 * Opens the competitor promo transaction screen for a tapped store transaction summary, passing
 * its transaction and store ids and its date reformatted for display.
 */
package app.dashboard

import app.cache.model.StoreTransactionSummary
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class CompetitorPromoLambda(private val activity: UnsentDataActivity) :
    (StoreTransactionSummary) -> Unit {
    override fun invoke(item: StoreTransactionSummary) {
        // A null transaction date, or one that does not parse as yyyy-MM-dd, throws through the !!
        // operators.
        activity.startActivity(
            CompetitorPromoTransactionActivity.createIntent(
                activity,
                item.transactionId,
                item.storeId,
                item.transactionDate!!.toDate("yyyy-MM-dd")!!
                    .formatDateDefault("MMM dd, yyyy")
            )
        )
    }
}
