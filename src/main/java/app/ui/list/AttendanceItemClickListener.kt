/*
 * Turns a tap on an attendance row into a call to the callback with only that record's id.
 */
package app.ui.list

import android.view.View
import app.cache.model.AttendanceRecord

class AttendanceItemClickListener(
    val callback: (id: Long) -> Unit,
    val item: AttendanceRecord
): View.OnClickListener {

    override fun onClick(view: View) {
        callback(item.id)
    }
}
