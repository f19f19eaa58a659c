/*
 * Opens a searchable dialog of promo locations from the view model's inventory and writes the
 * picked item's id to the location button's tag and its title to its text. Unlike the company and
 * brand pickers, it makes no comparison with the previous pick and gives non-positive ids no
 * special handling, so every pick simply overwrites the last one.
 */
package app.promo.competitor.handlers

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class LocationPickClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val options = activity.viewModel.inventory.locations()
        SearchDialog2(
            activity,
            "Promo Location",
            null,
            null,
            options,
            object : SearchResultListener<TitledItem> {
                override fun onSelected(dialog: BaseSearchDialogCompat<*>, item: TitledItem, position: Int) {
                    val location = item
                    dialog.dismiss()
                    CompetitorPromoTransactionActivity.bindingOf(activity).bLocation.tag = location.id
                    CompetitorPromoTransactionActivity.bindingOf(activity).bLocation.text = location.title
                }
            }
        ).show()
    }
}
