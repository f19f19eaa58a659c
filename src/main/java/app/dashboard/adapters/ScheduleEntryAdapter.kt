/*
 * Shows FilterRow entries in a RecyclerView list, diffed with FilterRow.diffCallback. Each row
 * gets a title, a subtitle chosen by the request type, and a fixed "request unsent" note. Tapping
 * a row passes its FilterRow to the constructor callback through ScheduleEntryClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.cache.model.FilterRow
import app.ui.binding.ItemScheduleEntryBinding
import com.peldato.pplus2.migrated.R

class ScheduleEntryAdapter(
    private val context: Context,
    private val callback: (FilterRow) -> Unit
) :
    ListAdapter<FilterRow, ScheduleEntryViewHolder>(FilterRow.diffCallback()) {
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleEntryViewHolder {
        return ScheduleEntryViewHolder(
            ItemScheduleEntryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ScheduleEntryViewHolder, position: Int) {
        getItem(position).let { item ->
            holder.binding.tvCalendarEntryTitle.text = item.title
            // 0 maps to swap schedule and 1 to change time/date range. Every other value,
            // including negatives, falls to change day-off permanently.
            holder.binding.tvCalendarEntrySubtitle.text = when (item.isChangeSchedule) {
                0 -> context.resources.getString(R.string.swap_schedule)
                1 -> context.resources.getString(R.string.change_time_date_range_string)
                else -> context.resources.getString(R.string.change_dayoff_permanently)
            }
            // Every row shows this same status string, whatever the item.
            holder.binding.tvCalendarEntrySubSubtitle.text =
                holder.binding.root.resources.getString(R.string.request_unsent)
            // The listener keeps the bind-time position and item, so a tap reports the item that
            // was bound to this row.
            holder.binding.root.setOnClickListener(
                ScheduleEntryClickListener(
                    position,
                    callback,
                    item
                )
            )
        }

    }

}
