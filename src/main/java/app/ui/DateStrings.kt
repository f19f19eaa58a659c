@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * Gets start of day in formatted date string.
 *
 * @return formatted date in string ["MMM dd, yyyy hh:mm:ss aa"]
 */
fun getStartOfDayString(): String {
    val DATE_FORMAT = "MMM dd, yyyy hh:mm:ss aa"
    val format = SimpleDateFormat(DATE_FORMAT)

    val calstartofday = Calendar.getInstance()
    val currentTime = Calendar.getInstance()
    calstartofday.time = currentTime.time

    /** Starting Time **/
    calstartofday[Calendar.AM_PM] = Calendar.AM
    // HOUR is the 12-hour field (0–11). With AM it gives midnight, which the hh pattern prints as
    // "12:00:00 AM".
    calstartofday[Calendar.HOUR] = 0
    calstartofday[Calendar.MINUTE] = 0
    calstartofday[Calendar.SECOND] = 0

    // get start of the day for particular date
    return format.format(calstartofday.time)
}

/**
 * Gets end of day in formatted date string.
 *
 * @return formatted date in string ["MMM dd, yyyy hh:mm:ss aa"]
 */
fun getEndOfDayString(): String {
    val DATE_FORMAT = "MMM dd, yyyy hh:mm:ss aa"
    val format = SimpleDateFormat(DATE_FORMAT)

    val calendofday = Calendar.getInstance()
    val currentTime = Calendar.getInstance()
    calendofday.time = currentTime.time

    /** Ending Time **/
    calendofday[Calendar.AM_PM] = Calendar.PM
    // 11 PM plus 59:59 is 23:59:59. Milliseconds keep the current value, but the pattern does not
    // print them.
    calendofday[Calendar.HOUR] = 11
    calendofday[Calendar.MINUTE] = 59
    calendofday[Calendar.SECOND] = 59

    // get end of the day for particular date
    return format.format(calendofday.time)
}

/**
 * Formats a duration in milliseconds as days, hours and minutes.
 */
fun formatDuration(millis: Long) : String {
    val s = StringBuilder()

    val millisPerHour = (60 * 60 * 1000).toLong()

    // Days are split off only above 24 hours, so exactly 24 hours prints "24hr ". 90,000,000 ms
    // (25 h) gives "1d 1hr ", and 3,723,000 ms gives "1hr 2min". Anything under a minute, or
    // negative, gives "".
    var numHours: Long = millis / millisPerHour
    if (numHours > 24){
        val numDays: Long = numHours / 24
        s.append(numDays)
        s.append("d ")
        numHours -= numDays * 24
    }

    if ( numHours > 0 ){
        s.append(numHours)
        s.append("hr ")
    }

    val numMins: Long = millis % millisPerHour / (60 * 1000)
    if ( numMins > 0 ){
        s.append(numMins)
        s.append("min")
    }

    return s.toString()
}

/**
 * Elapsed time between two date strings of the given format, as days, hours and minutes.
 */
fun formatElapsedTime(dateFormat: String, startDate: String, endDate: String): String {
    val df = SimpleDateFormat(dateFormat, Locale.getDefault())
    return try {
        val start = df.parse(startDate)
        // If end is before start, the negative duration formats as "".
        formatDuration(df.parse(endDate).time - start.time)
    } catch (e: ParseException) {
        Timber.d(e)
        ""
    }
}

/**
 * Add date string format.
 * @deprecated
 */
@Deprecated("Use other Kotlin function.")
fun addToDateString(dateString: String?,fromFormat: String? , toFormat: String? ,   calendarField: Int, calendarAmount: Int): String?
{
    if( dateString == null ) return null
    val fromDateFormat = SimpleDateFormat(fromFormat, Locale.getDefault())
    val toDateFormat = SimpleDateFormat(toFormat, Locale.getDefault())
    val calendar = Calendar.getInstance()
    try {
        // A negative calendarAmount subtracts. Adding rolls over larger fields, so one day added
        // to the 31st moves into the next month. Unparseable input is returned unchanged.
        val date = fromDateFormat.parse(dateString) ?: return dateString
        calendar.time = date
        calendar.add(calendarField, calendarAmount)

        // try to convert date field
        val fromDateFormatted = toDateFormat.format(calendar.time)

        // return original if format string did not work
        return fromDateFormatted ?: dateString
    } catch (e: ParseException) {
        // return original if parse exception
        return dateString
    }
}

/**
 * Add date string format.
 * @deprecated
 */
@Deprecated("Use other Kotlin function.")
fun addToDateString(timestamp: String, inputFormat: String? ,   calendarField: Int, calendarAmount: Int): String
{
    val fromDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
    // The same pattern is used for input and output, so only the value changes.
    val toDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
    val calendar = Calendar.getInstance()
    try {
        val date = fromDateFormat.parse(timestamp) ?: return timestamp
        calendar.time = date
        calendar.add(calendarField, calendarAmount)

        // try to convert date field
        val fromDateFormatted = toDateFormat.format(calendar.time)

        // return original if format string did not work
        return fromDateFormatted ?: timestamp
    } catch (e: ParseException) {
        // return original if parse exception
        return timestamp
    }
}

/**
 * The result is the absolute difference, so argument order does not matter. Null times or a parse
 * failure give 0.
 */
fun timeDifferenceMillis(dateFormat: String?, startTime: String?, endTime: String?): Long {
    if (startTime == null || endTime == null) {
        return 0L
    }

    val df = SimpleDateFormat(dateFormat, Locale.getDefault())
    var timeDifferenceInMillis = 0L
    try {
        val startDateTime = df.parse(startTime)
        val endDateTime = df.parse(endTime)

        // Calculate the time difference in milliseconds
        timeDifferenceInMillis = startDateTime.time - endDateTime.time
    } catch (e: ParseException) {
        // keep 0 milliseconds if parsing fails
    }
    return timeDifferenceInMillis.absoluteValue
}
