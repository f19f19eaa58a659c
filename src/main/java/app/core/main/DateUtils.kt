package app.core.main

import app.attendance.notify.WorkScheduleProvider
import app.cache.model.ScheduleSlot

/**
 * The auto time-out scheduler's date helpers: today's schedule slot, and "yyyy-MM-dd HH:mm:ss"
 * style timestamps moved and read (through app.util.DateUtils).
 */
object DateUtils {

    /** The work schedule slot that applies now, or null on a day without one. */
    fun findActiveSlot(policy: WorkScheduleProvider): ScheduleSlot? = policy.getWorkSchedule(null)

    /** The timestamp moved by amount of the Calendar field, in its own format; null when it doesn't parse. */
    fun getAdjustedTime(timestamp: String, format: String, field: Int, amount: Int): String? =
        app.util.DateUtils.parseDate(timestamp, format)?.let {
            app.util.DateUtils.shiftTimestamp(timestamp, format, format, field, amount)
        }

    /** The timestamp in epoch milliseconds, or 0 when it doesn't parse. */
    fun parseDateMillis(format: String, timestamp: String): Long = app.util.DateUtils.parseDate(timestamp, format)?.time ?: 0L
}
