/*
 * Reloads transactions when a tab is selected, taking the tab's tag as the inventory tab id;
 * reselecting or leaving a tab does nothing.
 */
package app.inventory.factory

import com.peldato.pplus2.inventory.inventory.InventoryFragment
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val fragment: InventoryFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The tag must be a non-null Long, or the cast throws.
            val id = tab.tag as Long
            // The id is stored before loadTransactions runs, and the voided-transaction check
            // reads it later.
            fragment.viewModel.inventoryTabId = id
            fragment.viewModel.loadTransactions()
        }
    }
}
