/*
 * Opens a searchable list of owned SKUs filtered by the company and brand stored in those buttons'
 * tags, then writes the picked item's id and title to the owned-SKU button. A positive id hides
 * and clears the other-owned-item input. Any other id shows that input only while the view model
 * reports owned SKUs as visible.
 */
package app.promo.competitor.handlers

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class OwnedSkuPickClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Unset tags fall back to 0L, so with neither company nor brand chosen the list is
        // requested for (0, 0).
        val companyId = CompetitorPromoTransactionActivity.bindingOf(activity).bCompany.tag as Long? ?: 0L
        val brandId = CompetitorPromoTransactionActivity.bindingOf(activity).bBrand.tag as Long? ?: 0L
        val options = activity.viewModel.inventory.ownedSkusFor(companyId, brandId)
        SearchDialog2(
            activity,
            "Equivalent Owned Sku/s",
            null,
            null,
            options,
            object : SearchResultListener<TitledItem> {
                override fun onSelected(dialog: BaseSearchDialogCompat<*>, item: TitledItem, position: Int) {
                    val owned = item
                    dialog.dismiss()
                    CompetitorPromoTransactionActivity.bindingOf(activity).bOwnedSku.tag = owned.id
                    CompetitorPromoTransactionActivity.bindingOf(activity).bOwnedSku.text = owned.title
                    if (owned.id > 0) {
                        CompetitorPromoTransactionActivity.bindingOf(activity).llOtherOwnedItem.visibility = View.GONE
                        CompetitorPromoTransactionActivity.bindingOf(activity).tietOtherOwnedItem.setText(null)
                    } else {
                        // For a custom pick while isOwnedSkuVisible is false, the input stays
                        // hidden, and any text already typed in it is kept rather than cleared.
                        CompetitorPromoTransactionActivity.bindingOf(activity).llOtherOwnedItem.visibility =
                            if (activity.viewModel.isOwnedSkuVisible()) View.VISIBLE else View.GONE
                    }
                }
            }
        ).show()
    }
}
