/*
 * Passes a tap on an attendance row to the adapter's onItemClick, along with the record captured
 * when the row was bound.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.AttendanceRecord2

class AttendanceClickListener(
    val adapter: AttendanceAdapter,
    val item: AttendanceRecord2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
