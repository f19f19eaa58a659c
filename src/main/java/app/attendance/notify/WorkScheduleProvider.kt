package app.attendance.notify

import app.cache.model.ScheduleSlot
import java.util.Date

/**
 * Supplies the active schedule and the date treated as today, which graveyard shifts can move.
 */
interface WorkScheduleProvider {

    fun getTimeInLimit(): Date
    fun getWorkSchedule(date: Date?): ScheduleSlot?

    fun formatCurrentTime(format: String): String

    fun formatCurrentDate(format: String): String = formatCurrentTime(format)

    fun findSchedule(date: Date?): ScheduleSlot? = getWorkSchedule(date)

    // The date treated as today, under the activity list's names.
    fun currentDate(): Date = getTimeInLimit()

    fun currentDateString(format: String): String = formatCurrentTime(format)

    fun getCurrentDate(format: String): String = formatCurrentTime(format)

    /** Today's schedule slot. */
    fun getWorkSchedule(): ScheduleSlot? = getWorkSchedule(null)

}

/** The time-in limit under the property name the validator reads. */
val WorkScheduleProvider.timeInLimit: Date get() = getTimeInLimit()
