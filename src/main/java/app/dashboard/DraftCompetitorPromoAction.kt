/*
 * Opens the competitor promo transaction screen for a draft store transaction summary, passing its
 * header id, store id and transaction date as plain intent extras.
 */
package app.dashboard

import android.app.Activity
import android.content.Intent
import app.cache.model.StoreTransactionSummary
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class DraftCompetitorPromoAction(private val activity: DraftDataActivity) : (StoreTransactionSummary) -> Unit {
    override fun invoke(it: StoreTransactionSummary) {
        val activity = activity as Activity
        with(it) {
            // The date goes through as stored, unlike the unsent promo actions, which reformat it;
            // the extra keys must match what the target screen reads.
            val intent = Intent(activity, CompetitorPromoTransactionActivity::class.java)
                    .putExtra("ARG_HEADER_ID", transactionId)
                    .putExtra("ARG_STORE_ID", storeId)
                    .putExtra("ARG_TRANSACTION_DATE", transactionDate)
            activity.startActivity(intent)
        }
    }

}
