/*
 * Maps the tapped row of the activity-type dropdown to an ActivityType value. When that value
 * differs from the one kept in the dropdown's tag, it records the new value and asks the activity
 * to set up its fields for that type.
 */
package app.promo.competitor.handlers

import android.view.View
import android.widget.AdapterView
import app.ui.activity.ActivityType
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class ActivityTypeSelectListener(
    private val activity: CompetitorPromoTransactionActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Row 0 gives Promotion and row 1 gives MerchDisplay. Every other position, including 2
        // and any beyond it, gives NewProduct.
        val typeValue = when (position) {
            0 -> ActivityType.Promotion.value
            1 -> ActivityType.MerchDisplay.value
            else -> ActivityType.NewProduct.value
        }
        val dd = CompetitorPromoTransactionActivity.bindingOf(activity).actActivityType
        val lastSelection = dd.tag
        // A null tag means no type has been chosen yet. Tapping the row that is already chosen
        // skips the field setup, so values already entered survive.
        if (lastSelection == null || lastSelection != typeValue) {
            dd.tag = typeValue
            activity.setupFieldsForType(typeValue)
        }
    }
}
