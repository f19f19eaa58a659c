/*
 * Builds each child row of an expandable list of activity summaries. It reuses the unsent-form
 * binding but relabels its two fields, shows the activity name and attendance date, and sends taps
 * to onItemClick through UnsentFormItemClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.model.ActivityItemSummary
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemUnsentFormBinding
import app.util.convertTimestampFormat

class UnsentFormItemAdapter(
    context: Context,
    val onItemClick: (ActivityItemSummary) -> Unit
) : ExpandableGroupAdapter<ActivityItemSummary>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemUnsentFormBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = groups[groupPosition].items[childPosition]
        // The labels are swapped relative to the view names. tvStatusLabel reads Date and
        // tvTimestampLabel reads Activity, so each value below goes in the view whose label
        // matches it.
        binding.tvStatusLabel.text = "Date"
        binding.tvTimestampLabel.text = "Activity"
        // tvTimestamp holds the activity name, and tvStatus holds the attendance date.
        binding.tvTimestamp.text = item.activityName
        binding.tvStatus.text = convertTimestampFormat(item.attendanceDate, "MMM dd, yyyy")
        binding.root.setOnClickListener(UnsentFormItemClickListener(this, item))
        return binding.root
    }
    
}
