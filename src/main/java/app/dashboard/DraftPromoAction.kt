/*
 * Opens the promo transaction screen for a draft store transaction summary, passing header id,
 * store id and raw transaction date as intent extras.
 */
package app.dashboard

import android.app.Activity
import android.content.Intent
import app.cache.model.StoreTransactionSummary
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.promo.activity.promo.PromoTransactionActivity

class DraftPromoAction(private val activity: DraftDataActivity) : (StoreTransactionSummary) -> Unit {
    override fun invoke(it: StoreTransactionSummary) {
        val activity = activity as Activity
        with(it) {
            // The date is not reformatted here, unlike the unsent promo action.
            val intent = Intent(activity, PromoTransactionActivity::class.java)
                    .putExtra("ARG_HEADER_ID", transactionId)
                    .putExtra("ARG_STORE_ID", storeId)
                    .putExtra("ARG_TRANSACTION_DATE", transactionDate)
            activity.startActivity(intent)
        }
    }

}
