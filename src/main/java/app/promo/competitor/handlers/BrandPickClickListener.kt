/*
 * Opens a searchable dialog of brands for the company held in the company button's tag, then
 * writes the picked brand's id and title into the brand button. A change of brand resets the
 * dependent fields and refreshes the pill visibility. A non-positive id is handled as a custom
 * brand: it shows the other-brand input and passes the id and name to the activity's store
 * methods.
 */
package app.promo.competitor.handlers

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class BrandPickClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // An unset company tag falls back to 0L, so with no company chosen the brand list is
        // requested for company 0.
        val companyId = CompetitorPromoTransactionActivity.bindingOf(activity).bCompany.tag as Long? ?: 0L
        val options = activity.viewModel.inventory.brandsFor(companyId)
        SearchDialog2(
            activity,
            "Competitor Brand/s",
            null,
            null,
            options,
            object : SearchResultListener<TitledItem> {
                override fun onSelected(dialog: BaseSearchDialogCompat<*>, item: TitledItem, position: Int) {
                    val brand = item
                    dialog.dismiss()
                    // Picking the brand that is already shown does nothing, so the dependent
                    // fields and pills are left as they are.
                    val prev = CompetitorPromoTransactionActivity.bindingOf(activity).bBrand.tag as Long?
                    if (prev == null || prev != brand.id) {
                        CompetitorPromoTransactionActivity.bindingOf(activity).bBrand.tag = brand.id
                        CompetitorPromoTransactionActivity.bindingOf(activity).bBrand.text = brand.title
                        CompetitorPromoTransactionActivity.resetDependentFields(activity)
                        CompetitorPromoTransactionActivity.refreshPillsVisibility(activity)

                        // A positive id is a listed brand, so any other-brand text the user typed
                        // is hidden and cleared.
                        if (brand.id > 0) {
                            CompetitorPromoTransactionActivity.bindingOf(activity).llOtherBrand.visibility = View.GONE
                            CompetitorPromoTransactionActivity.bindingOf(activity).tietOtherBrand.setText(null)
                        } else {
                            CompetitorPromoTransactionActivity.bindingOf(activity).llOtherBrand.visibility = View.VISIBLE
                            CompetitorPromoTransactionActivity.storeBrandId(activity, brand.id)
                            CompetitorPromoTransactionActivity.storeBrandName(activity, brand.id, brand.title)
                        }
                    }
                }
            }
        ).show()
    }
}
