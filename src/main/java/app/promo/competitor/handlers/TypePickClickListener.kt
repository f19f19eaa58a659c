/*
 * Opens a searchable dialog of promo types from the inventory. On a pick, it dismisses the dialog,
 * stores the type's id in the type button's tag and shows its title as the button text. Every pick
 * overwrites the previous one, with no comparison and no special case for non-positive ids.
 */
package app.promo.competitor.handlers

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class TypePickClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val options = activity.viewModel.inventory.promoTypes()
        SearchDialog2(
            activity,
            "Promo Type",
            null,
            null,
            options,
            object : SearchResultListener<TitledItem> {
                override fun onSelected(dialog: BaseSearchDialogCompat<*>, item: TitledItem, position: Int) {
                    val type = item
                    dialog.dismiss()
                    CompetitorPromoTransactionActivity.bindingOf(activity).bType.tag = type.id
                    CompetitorPromoTransactionActivity.bindingOf(activity).bType.text = type.title
                }
            }
        ).show()
    }
}
