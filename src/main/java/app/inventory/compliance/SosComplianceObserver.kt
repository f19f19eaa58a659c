/*
 * Fills the share-of-shelf compliance card on the inventory dashboard when its LiveData emits. It
 * hides the spinner, shows the details and binds the item.
 */
package app.inventory.compliance

import android.view.View
import androidx.lifecycle.Observer
import app.inventory.model.DashboardInventoryPercentageItem

class SosComplianceObserver<T>(private val fragment: InventoryDashboardFragment) : Observer<T> {

    override fun onChanged(sosData: T) {

        // The cast throws on null or on any other type.
        val data = sosData as DashboardInventoryPercentageItem

        fragment.binding.cardSOSCompliance.llDetail.visibility = View.VISIBLE
        fragment.binding.cardSOSCompliance.progress.visibility = View.GONE
        // The card root and the cutoff button both keep the item as their tag, so their click
        // handlers can read it back.
        fragment.binding.cardSOSCompliance.root.tag = data
        fragment.binding.cardSOSCompliance.bCutoff.tag = data
        fragment.binding.cardSOSCompliance.setItem(data)
    }
}
