/*
 * Passes a tap on an UnsentInventoryAdapter row to that adapter's onItemClick, along with the
 * bound AttendanceItem.
 */
package app.dashboard.adapters

import android.view.View
import app.dashboard.model.AttendanceItem

class InventoryClickListener(
    val adapter: UnsentInventoryAdapter,
    val item: AttendanceItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
