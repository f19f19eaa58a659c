/*
 * Renders ActivityItem children of an expandable grouped list as rows with a name and a finalize
 * icon. Required items get a red asterisk. Row taps and icon taps each get an
 * ItemSelectClickListener built from the adapter and the item, with code 0 for the row and 1 for
 * the icon.
 */
package app.dashboard.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.model.ActivityItem
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemAttendanceDraftFormBinding

class AttendanceDraftAdapter(
    context: Context,
    private val isFinalizeVisible: Boolean,
    val callback: (item: ActivityItem) -> Unit,
    val finalizeCallBack: (item: ActivityItem) -> Unit
) :
    ExpandableGroupAdapter<ActivityItem>(context) {

    @SuppressLint("ClickableViewAccessibility")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding =
            ItemAttendanceDraftFormBinding.inflate(LayoutInflater.from(context), parent, false)
        // groups comes from ExpandableGroupAdapter; both positions must be in range or the lookup
        // throws.
        val item = groups[groupPosition].items[childPosition]
        // A null activityName gives an empty title, and only required == 1 appends " *".
        var itemTitle = item.activityName ?: ""
        if (item.required == 1) {
            itemTitle = itemTitle + " *"
        }
        // The red span starts at the bare name's length, so it covers only the suffix: "Survey"
        // marked required becomes "Survey *" and is coloured from 6 to 8. Without the suffix,
        // start equals end and nothing is coloured.
        val spannable = SpannableString(itemTitle)
        spannable.setSpan(
            ForegroundColorSpan(0XFFFF0000.toInt()),
            (item.activityName ?: "").length,
            itemTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The constructor flag decides icon visibility for every row alike.
        if (isFinalizeVisible) {
            binding.ivFinalizeActivity.visibility = View.VISIBLE
        } else {
            binding.ivFinalizeActivity.visibility = View.GONE
        }

        binding.apply {
            tvName.text = spannable
            root.setOnClickListener(unnamed.ItemSelectClickListener(0, this@AttendanceDraftAdapter, item))
            ivFinalizeActivity.setOnClickListener(unnamed.ItemSelectClickListener(1, this@AttendanceDraftAdapter, item))
        }
        return binding.root
    }

}
