/*
 * Converts, parses, formats and shifts date strings. It uses the String and Date extensions toDate
 * and formatDateDefault, and shiftTimestamp uses SimpleDateFormat and Calendar in the default
 * locale. Both string-to-string conversions return the input unchanged when parsing yields no
 * date.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    @JvmStatic
    fun convertTimestamp(time: String, from: String, to: String): String {
        val date = time.toDate(from)
        return if (date != null) date.formatDateDefault(to) else time
    }

    @JvmStatic
    fun parseDate(dateString: String, format: String): Date? {
        return dateString.toDate(format)
    }

    @JvmStatic
    fun formatDateDefault(date: Date, format: String): String = date.formatDateDefault(format)

    /**
     * formatDate is an alias that forwards unchanged to formatDateDefault.
     */
    @JvmStatic
    fun formatDate(date: Date, format: String): String = formatDateDefault(date, format)

    @JvmStatic
    fun shiftTimestamp(
        timestamp: String,
        inputFormat: String,
        outputFormat: String,
        component: Int, // Calendar field, e.g. Calendar.SECOND
        amount: Int
    ): String {
        val sourceSdf = SimpleDateFormat(inputFormat, Locale.getDefault())
        val targetSdf = SimpleDateFormat(outputFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()

        try {
            val date = sourceSdf.parse(timestamp)
            if (date != null) {
                calendar.time = date
            } else {
                return timestamp // Parsing failed but didn't throw exception
            }
        } catch (e: ParseException) {
            return timestamp
        }

        // Adjust by amount
        calendar.add(component, amount)

        // Convert back to string
        return targetSdf.format(calendar.time) ?: timestamp
    }
}
