package app.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Timestamp(
    val date: Date,
    val isServerTime:Int
) {
    /**
     * Uses the default time zone; each call builds its own SimpleDateFormat, never sharing one.
     */
    fun format2(format: String): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(date)
    }

    /** The names the callers use for format2. */
    fun format(format: String): String = format2(format)
    fun formatNow(format: String): String = format2(format)
    fun formatToday(format: String): String = format2(format)

    /** The day as "yyyy-MM-dd", the key the schedule's queries take. */
    @JvmField
    val day: String = format2("yyyy-MM-dd")

    fun formatUtc(format: String): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        // At UTC+05:30, 00:30 UTC gives "00:30" here, "06:00" from format2.
        formatter.timeZone=TimeZone.getTimeZone("UTC")

        return formatter.format(date)
    }
}
