package app.ui

/** The attendance list's names for the time helpers of DateStrings: a span between two stamps and its text. */
object DateUtils {
    fun timeDifferenceMillis(dateFormat: String?, startTime: String?, endTime: String?): Long =
        app.ui.timeDifferenceMillis(dateFormat, startTime, endTime)

    fun getTimeLapsed(millis: Long): String = formatDuration(millis)
}
