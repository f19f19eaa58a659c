/*
 * Fills one attendance row with the date, time in, time out and worked duration. Colours and
 * labels depend on whether the record is overtime and on its timeout status. onBind first clears
 * every text and resets every colour because holders are recycled. It then writes only the fields
 * the record supports, so an unset field shows blank rather than a previous row's value. The
 * duration comes from formatDuration, which asks DateUtils for the gap between the two timestamp
 * strings.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.cache.model.AttendanceRecord
import app.ui.DateUtils
import app.util.convertTimestampFormat
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.migrated.R

class AttendanceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * The !! makes a missing view fail when the holder is constructed rather than later at bind
     * time.
     */
    val date = itemView.findViewById<TextView>(R.id.tvDate)!!
    val timeIn = itemView.findViewById<TextView>(R.id.tvTimeIn)!!
    val timeOut = itemView.findViewById<TextView>(R.id.tvTimeOut)!!
    val breaks = itemView.findViewById<TextView>(R.id.tvNoOfBreaks)!!
    val timeInLabel: TextView = itemView.findViewById(R.id.tvTimeInLabel)
    val timeOutLabel: TextView = itemView.findViewById(R.id.tvTimeOutLabel)
    val durationLabel: TextView = itemView.findViewById(R.id.tvDurationLabel)

    fun onBind(attendance: AttendanceRecord?, callback: (id: Long) -> Unit) {
        // A null record leaves the row untouched, including the click listener from its previous
        // bind.
        if (attendance == null) return

        date.text = null
        timeIn.text = null
        timeOut.text = null
        breaks.text = null
        val darkColor = resolveColor(R.color.text_dark)
        val lightColor = resolveColor(R.color.text_light)
        timeIn.setTextColor(darkColor)
        timeOut.setTextColor(darkColor)
        breaks.setTextColor(darkColor)
        timeInLabel.setTextColor(lightColor)
        timeOutLabel.setTextColor(lightColor)
        durationLabel.setTextColor(lightColor)

        // Overtime entries (type 1) use the primary colour and the OT labels
        val color = if (attendance.isOvertime == 1) R.color.colorPrimary else R.color.text_dark
        timeIn.setTextColor(resolveColor(color))
        timeInLabel.setTextColor(resolveColor(color))
        timeOut.setTextColor(resolveColor(color))
        timeOutLabel.setTextColor(resolveColor(color))
        breaks.setTextColor(resolveColor(color))
        durationLabel.setTextColor(resolveColor(color))

        // Date and time in appear only when a time in exists; the attendance date is parsed with
        // the yyyy-MM-dd pattern and reformatted as month and day.
        if (attendance.timeIn == null) {
            date.text = null
            timeIn.text = null
        } else {
            date.text = attendance.attendanceDate?.toDate("yyyy-MM-dd")?.formatDateDefault("MMM dd")
            timeIn.text = attendance.timeIn.convertTimestampFormat("MMM dd\nhh:mm aa")
        }

        timeInLabel.text = itemView.context.getString(
            if (attendance.isOvertime == 1) R.string.ot_in else R.string.time_in
        )
        timeOutLabel.text = itemView.context.getString(
            if (attendance.isOvertime == 1) R.string.ot_out else R.string.time_out
        )

        // Time out and duration are filled only when both timestamps exist. Status 0 shows the
        // restricted text in the error colour with no duration. Status 1 shows the time and
        // duration. Status 3 adds an asterisk and the error colour. Any other status leaves both
        // blank from the reset above.
        if (attendance.timeIn != null && attendance.timeOut != null) {
            when (attendance.timeoutStatus) {
                0 -> {
                    timeOut.text = itemView.context.getString(R.string.restricted)
                    breaks.text = null
                    timeOut.setTextColor(resolveColor(R.color.textError))
                }
                1 -> {
                    timeOut.text = attendance.timeOut.convertTimestampFormat("MMM dd\nhh:mm aa")
                    breaks.text = formatDuration(attendance.timeIn!!, attendance.timeOut!!)
                }
                3 -> {
                    timeOut.text = attendance.timeOut.convertTimestampFormat("MMM dd\nhh:mm aa") + "*"
                    breaks.text = formatDuration(attendance.timeIn!!, attendance.timeOut!!)
                    timeOut.setTextColor(resolveColor(R.color.textError))
                }
            }
        }

        // A new listener is set on every bind so a recycled row reports the id of the record it
        // now shows.
        itemView.setOnClickListener(AttendanceItemClickListener(callback, attendance))
    }

    fun resolveColor(@ColorRes color: Int): Int {
        return itemView.context.getColor(color)
    }

    /**
     * Returns readable text for the gap between two timestamp strings, falling back to a second
     * pattern when the first yields zero.
     */
    fun formatDuration(timeStart: String, timeEnd: String): String {

        // The first pattern expects milliseconds and a literal Z; a zero result sends both strings
        // through the plain "yyyy-MM-dd HH:mm:ss" pattern instead.
        var duration = DateUtils.timeDifferenceMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timeStart, timeEnd)
        if (duration == 0L) duration = DateUtils.timeDifferenceMillis("yyyy-MM-dd HH:mm:ss", timeStart, timeEnd)
        // Anything under one minute gets fixed text: 45000 ms gives less_than_a_minute, while
        // 90000 ms is passed on to DateUtils.getTimeLapsed.
        return if (duration < 60000) itemView.context.getString(R.string.less_than_a_minute) else DateUtils.getTimeLapsed(duration)
    }
}
