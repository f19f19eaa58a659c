/*
 * Shows a searchable list of companies. When a different company is picked, it stores the
 * company's id and title on the company button, wipes the brand selection and the dependent
 * fields, and refreshes the pill visibility. A non-positive company id marks a custom company: the
 * other-company input appears, and the same id and title are copied into the brand button and
 * stored as the brand. The brand and owned-SKU pickers both read the company tag written here.
 */
package app.promo.competitor.handlers

import android.view.View
import app.inventory.model.TitledItem
import app.search.SearchDialog2
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat
import ir.mirrajabi.searchdialog.core.SearchResultListener

class CompanyPickClickListener(
    private val activity: CompetitorPromoTransactionActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val options = activity.viewModel.inventory.companies()
        SearchDialog2(
            activity,
            "Company",
            null,
            null,
            options,
            object : SearchResultListener<TitledItem> {
                override fun onSelected(dialog: BaseSearchDialogCompat<*>, item: TitledItem, position: Int) {
                    val company = item
                    dialog.dismiss()
                    // The tag is read as a nullable Long. Null means no company has been picked
                    // yet, so the first pick always goes through.
                    val prev = CompetitorPromoTransactionActivity.bindingOf(activity).bCompany.tag as Long?
                    if (prev == null || prev != company.id) {
                        CompetitorPromoTransactionActivity.bindingOf(activity).bCompany.tag = company.id
                        CompetitorPromoTransactionActivity.bindingOf(activity).bCompany.text = company.title

                        // Clear the brand chosen for the previous company
                        val binding = activity.binding
                        // The brand list depends on the company, so the old brand's tag, label and
                        // typed other-brand text would no longer match.
                        binding.bBrand.tag = null
                        binding.bBrand.text = null
                        binding.tietOtherBrand.setText(null)

                        binding.llOtherBrand.visibility = View.GONE
                        CompetitorPromoTransactionActivity.resetDependentFields(activity)
                        CompetitorPromoTransactionActivity.refreshPillsVisibility(activity)

                        // A positive id is a listed company, so any typed other-company text is
                        // hidden and cleared.
                        if (company.id > 0) {
                            CompetitorPromoTransactionActivity.bindingOf(activity).llOtherCompany.visibility = View.GONE
                            CompetitorPromoTransactionActivity.bindingOf(activity).tietOtherCompany.setText(null)
                        } else {
                            CompetitorPromoTransactionActivity.bindingOf(activity).llOtherCompany.visibility = View.VISIBLE
                            // A custom company is also taken as the brand
                            val id = company.id
                            val title = company.title
                            binding.bBrand.tag = id
                            binding.bBrand.text = title
                            if (id > 0) {
                                binding.llOtherBrand.visibility = View.GONE
                                binding.tietOtherBrand.setText(null)
                            } else {
                                binding.llOtherBrand.visibility = View.VISIBLE
                            }
                            // The brand id and name passed here are the company's own. For
                            // example, a pick with id 0 stores brand id 0 together with the
                            // company title.
                            CompetitorPromoTransactionActivity.storeBrandId(activity, company.id)
                            CompetitorPromoTransactionActivity.storeBrandName(activity, company.id, company.title)
                        }
                    }
                }
            }
        ).show()
    }
}
