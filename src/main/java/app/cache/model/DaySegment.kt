package app.cache.model

import androidx.recyclerview.widget.DiffUtil

/** One day of the timesheet: its regular, overtime, night and actual seconds and its day type. */
data class DaySegment @JvmOverloads constructor(
    var date: String,
    var regularHours: Long,
    var overtimeHours: Long,
    var nightDiffOvertimeHours: Long,
    var nightDiffHours: Long,
    var actualHours: Long,
    var dayType: Int = 0,
    var adjustedOvertimeHours: Long? = null,
    var overtimeStatus: Int = 0
) {
    companion object {
        /** Rows are the same day when their dates match, and unchanged when all their values do. */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DaySegment>() {
            override fun areItemsTheSame(oldItem: DaySegment, newItem: DaySegment) = oldItem.date == newItem.date

            override fun areContentsTheSame(oldItem: DaySegment, newItem: DaySegment) = oldItem == newItem
        }
    }
}
