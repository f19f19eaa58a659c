/*
 * Forwards a row tap to the callback with the item captured when the row was bound.
 */
package app.dashboard.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.model.FilterRow

class ScheduleEntryClickListener(
    private val position: Int,
    private val callback: (FilterRow) -> Unit,
    private val item: FilterRow
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Skips the callback only when the captured position equals NO_POSITION.
        if (position != RecyclerView.NO_POSITION) {
            callback.invoke(item)
        }
    }
}
