/*
 * A pill callback that recomputes the visibility of the competitor SKU pill list and of the
 * other-competitor-item input from the whole current pill list; the pill it receives is never
 * read. With no pills, both are hidden and the input is cleared. With only positive ids, the input
 * is hidden and cleared. If any id is non-positive, the input shows only for Promotion or
 * MerchDisplay.
 */
package app.promo.competitor.handlers

import android.view.View
import app.cloud.PillItem as CompetitorSku
import app.ui.activity.ActivityType
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class PillsVisibilityUpdater(
    private val activity: CompetitorPromoTransactionActivity
) : (CompetitorSku) -> Unit {
    override fun invoke(sku: CompetitorSku) {
        val pills = CompetitorPromoTransactionActivity.bindingOf(activity).plvCompetitorSku.pills
        if (pills.isEmpty()) {
            CompetitorPromoTransactionActivity.bindingOf(activity).plvCompetitorSku.visibility = View.GONE
            CompetitorPromoTransactionActivity.bindingOf(activity).llOtherCompetitorItem.visibility = View.GONE
            CompetitorPromoTransactionActivity.bindingOf(activity).tietOtherCompetitorItem.setText(null)
        } else {
            CompetitorPromoTransactionActivity.bindingOf(activity).plvCompetitorSku.visibility = View.VISIBLE
            // A pill without a positive id is a custom item
            if (pills.any { it.id <= 0L }) {
                val typeRaw = CompetitorPromoTransactionActivity.bindingOf(activity).actActivityType.tag
                // With no activity type chosen yet, the input keeps whatever visibility it already
                // had.
                if (typeRaw != null) {
                    CompetitorPromoTransactionActivity.bindingOf(activity).llOtherCompetitorItem.visibility =
                        when (ActivityType.fromValue(typeRaw as Int)) {
                            ActivityType.Promotion, ActivityType.MerchDisplay -> View.VISIBLE
                            else -> View.GONE
                        }
                }
            } else {
                CompetitorPromoTransactionActivity.bindingOf(activity).llOtherCompetitorItem.visibility = View.GONE
                CompetitorPromoTransactionActivity.bindingOf(activity).tietOtherCompetitorItem.setText(null)
            }
        }
    }
}
