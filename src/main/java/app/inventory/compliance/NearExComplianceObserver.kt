/*
 * Fills the near-expiry compliance card on the inventory dashboard when its LiveData emits. It
 * hides the progress spinner, shows the detail area and binds the item to the card.
 */
package app.inventory.compliance

import android.view.View
import androidx.lifecycle.Observer
import app.inventory.model.DashboardInventoryPercentageItem

class NearExComplianceObserver<T>(private val fragment: InventoryDashboardFragment) : Observer<T> {

    override fun onChanged(complianceData: T) {

        // The cast throws on null or on any type other than DashboardInventoryPercentageItem.
        val data = complianceData as DashboardInventoryPercentageItem

        fragment.binding.cardNearExCompliance.llDetail.visibility = View.VISIBLE
        fragment.binding.cardNearExCompliance.progress.visibility = View.GONE
        // The item is kept as a tag on both the card root and the cutoff button, so click handlers
        // can read it back from the clicked view.
        fragment.binding.cardNearExCompliance.root.tag = data
        fragment.binding.cardNearExCompliance.bCutoff.tag = data
        fragment.binding.cardNearExCompliance.setItem(data)
    }
}
