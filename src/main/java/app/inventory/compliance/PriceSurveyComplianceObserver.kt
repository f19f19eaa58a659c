/*
 * Fills the price-survey compliance card on the inventory dashboard when its LiveData emits. It
 * hides the progress spinner, shows the details and binds the item.
 */
package app.inventory.compliance

import android.view.View
import androidx.lifecycle.Observer
import app.inventory.model.DashboardInventoryPercentageItem

class PriceSurveyComplianceObserver<T>(private val fragment: InventoryDashboardFragment) : Observer<T> {

    override fun onChanged(priceSurveyData: T) {

        // The cast throws on null or on any other type.
        val data = priceSurveyData as DashboardInventoryPercentageItem

        fragment.binding.cardPriceSurveyCompliance.llDetail.visibility = View.VISIBLE
        fragment.binding.cardPriceSurveyCompliance.progress.visibility = View.GONE
        // The card root and the cutoff button both carry the item as their tag, so their click
        // handlers can read it back.
        fragment.binding.cardPriceSurveyCompliance.root.tag = data
        fragment.binding.cardPriceSurveyCompliance.bCutoff.tag = data
        fragment.binding.cardPriceSurveyCompliance.setItem(data)
    }
}
