/*
 * Passes a tap on an unsent-form row to the adapter's onItemClick, along with the bound
 * AttendanceForm2.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.AttendanceForm2

class UnsentFormClickListener(
    val adapter: UnsentFormAdapter,
    val item: AttendanceForm2
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
