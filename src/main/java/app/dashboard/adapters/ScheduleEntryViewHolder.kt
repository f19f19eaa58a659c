/*
 * Keeps the schedule entry binding for ScheduleEntryAdapter's binds.
 */
package app.dashboard.adapters

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemScheduleEntryBinding

class ScheduleEntryViewHolder(val binding: ItemScheduleEntryBinding) :
    RecyclerView.ViewHolder(binding.root)
