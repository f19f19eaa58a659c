package app.promo.competitor.handlers

import android.view.View
import app.inventory.model.TitledItem
import app.search.callback.SearchCallback
import app.cloud.PillItem as SkuItem
import app.ui.activity.ActivityType
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity

class CompetitorSkuSelectionListener(
    private val activity: CompetitorPromoTransactionActivity
) : SearchCallback<TitledItem> {

    override fun onItemSelected(
        dialog: ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat<*>,
        items: List<TitledItem>,
        selectedPosition: Int
    ) {
        // The dialog closes before the list is rebuilt, whatever was selected.
        dialog.dismiss()

        val selectedSkus = items.map {
            SkuItem(it.id, it.title)
        }

        activity.binding.plvCompetitorSku.setPills(selectedSkus)
        activity.binding.plvCompetitorSku.visibility = View.VISIBLE
        // The other-item field is offered only if some chosen SKU has an id of zero or less (Others).
        // Otherwise it is hidden and its text cleared, so stale input is not kept.
        if (selectedSkus.isNotEmpty() && selectedSkus.any { it.id <= 0 }) {
            val tag = activity.binding.actActivityType.tag
            // With no activity type tag set, the field's visibility is left as it was.
            if (tag != null) {
                // The tag must be an Int, or this cast throws.
                val type = ActivityType.fromValue(tag as Int)
                // Only the first two activity types show the other-item field
                activity.binding.llOtherCompetitorItem.visibility =
                    if (type != null && (type.ordinal == 0 || type.ordinal == 1)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        } else {
            activity.binding.llOtherCompetitorItem.visibility = View.GONE
            activity.binding.tietOtherCompetitorItem.setText(null)
        }
    }
}
