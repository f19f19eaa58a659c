/*
 * Fills the OSA compliance card on the inventory dashboard when its LiveData emits. It swaps the
 * progress spinner for the detail area and binds the item to the card.
 */
package app.inventory.compliance

import android.view.View
import androidx.lifecycle.Observer
import app.inventory.model.DashboardInventoryPercentageItem

class OsaComplianceObserver<T>(private val fragment: InventoryDashboardFragment) : Observer<T> {

    override fun onChanged(osaData: T) {

        // The cast throws on null or on any other type.
        val data = osaData as DashboardInventoryPercentageItem

        fragment.binding.cardOsaCompliance.llDetail.visibility = View.VISIBLE
        fragment.binding.cardOsaCompliance.progress.visibility = View.GONE
        // The card root and the cutoff button both carry the item as their tag, so their click
        // handlers can read it back.
        fragment.binding.cardOsaCompliance.root.tag = data
        fragment.binding.cardOsaCompliance.bCutoff.tag = data
        fragment.binding.cardOsaCompliance.setItem(data)
    }
}
