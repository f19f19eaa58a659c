/*
 * Passes a tap on an inventory row to the adapter's onItemClick, along with the InventoryItem
 * captured at bind time.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.InventoryItem

class InventoryItemClickListener(
    val adapter: InventoryItemAdapter,
    val item: InventoryItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
