/*
 * Builds each child row of an expandable attendance list. Every call inflates a fresh attendance
 * row, checks that each required text view is present, and fills it from the record at the given
 * group and child position: date, time in, time out, worked duration, and in/out labels. Tapping
 * the row passes that record to onItemClick through AttendanceClickListener.
 */
package app.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.formatDuration
import app.ui.timeDifferenceMillis
import app.cache.model.AttendanceRecord2
import app.di.ExpandableGroupAdapter
import app.util.convertTimestampFormat
import com.peldato.pplus2.migrated.R

/**
 * onItemClick is public so that each row's AttendanceClickListener can call it with that row's
 * record.
 */
class AttendanceAdapter(
    context: Context,
    val onItemClick: (AttendanceRecord2) -> Unit
) : ExpandableGroupAdapter<AttendanceRecord2>(context) {
    
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new view is inflated on every call and convertView is never read, so no text is left
        // over from an earlier row.
        val view = LayoutInflater.from(context).inflate(R.layout.item_attendance_list, parent, false)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        // A missing view fails the same way a generated view binding would
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val tvDate = view.findViewById<TextView>(R.id.tvDate) ?: missingView(R.id.tvDate)
        // tvDurationLabel is never written, but a missing one still stops the row like the other
        // views do.
        if (view.findViewById<TextView>(R.id.tvDurationLabel) == null) missingView(R.id.tvDurationLabel)
        val tvNoOfBreaks = view.findViewById<TextView>(R.id.tvNoOfBreaks) ?: missingView(R.id.tvNoOfBreaks)
        val tvTimeIn = view.findViewById<TextView>(R.id.tvTimeIn) ?: missingView(R.id.tvTimeIn)
        val tvTimeInLabel = view.findViewById<TextView>(R.id.tvTimeInLabel) ?: missingView(R.id.tvTimeInLabel)
        val tvTimeOut = view.findViewById<TextView>(R.id.tvTimeOut) ?: missingView(R.id.tvTimeOut)
        val tvTimeOutLabel = view.findViewById<TextView>(R.id.tvTimeOutLabel) ?: missingView(R.id.tvTimeOutLabel)
        // An index outside groups, or outside that group's items, throws
        // IndexOutOfBoundsException.
        val item = groups[groupPosition].items[childPosition]
        tvDate.text = convertTimestampFormat(item.inTimestamp, "MMM dd")
        tvTimeIn.text = convertTimestampFormat(item.inTimestamp, "hh:mm aa")
        val timeOut = item.outTimestamp
        // With no outTimestamp, the time-out and duration views keep whatever text the layout
        // gives them.
        if (timeOut != null) {
            tvTimeOut.text = convertTimestampFormat(timeOut, "hh:mm aa")
            var diff = timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", item.inTimestamp, timeOut)
            // A result of exactly 0 from the first pattern triggers a second try with the
            // space-separated pattern, so equal in and out times go through both patterns.
            if (diff == 0L) diff = timeDifferenceMillis("yyyy-MM-dd HH:mm:ss", item.inTimestamp, timeOut)
            // For example, 45000 ms shows less_than_a_minute, while 60000 ms or more goes to
            // formatDuration.
            val durationText = if (diff < 60000) context.getString(R.string.less_than_a_minute)
            else formatDuration(diff)
            // The duration text goes into tvNoOfBreaks.
            tvNoOfBreaks.text = durationText
        }
        // isOvertime switches both labels to their overtime strings together.
        tvTimeInLabel.text = context.getString(if (item.isOvertime) R.string.ot_in else R.string.time_in)
        tvTimeOutLabel.text = context.getString(if (item.isOvertime) R.string.ot_out else R.string.time_out)
        root.setOnClickListener(AttendanceClickListener(this, item))
        return root
    }
    
}
