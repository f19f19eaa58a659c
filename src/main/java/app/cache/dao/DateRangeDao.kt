/*
 * Declares the abstract queries over cached date ranges and day-off requests, and builds a few
 * open helpers and many pass-through names on them. getLastDateInRange asks getDatesInRange for at
 * most one date and keeps the first one. isLastDayOfWeek compares the given date with that result,
 * and getNextRestDay, existsForDate and isDayOff reuse those two. getVisitsForWeek loads a week's
 * requests and sets status 3 on each. The pass-through methods add no logic, so each returns
 * exactly what its target query does.
 */
package app.cache.dao

import app.attendance.model.AttendanceItem
import app.attendance.model.HistoricalDayOff
import app.attendance.model.DayOffRequest

abstract class DateRangeDao {
    abstract fun saveRanges(items: List<HistoricalDayOff>)

    abstract fun getCurrentDate(): HistoricalDayOff?

    abstract fun getDatesWithData(): List<String>

    abstract fun getVisitsByWeek(week: Int): List<DayOffRequest>

    abstract fun getVisitById(id: Long): DayOffRequest

    abstract fun getAllVisits(): List<DayOffRequest>

    abstract fun saveVisits(items: List<DayOffRequest>)

    abstract fun saveVisit(item: DayOffRequest)

    abstract fun saveSlots(items: List<AttendanceItem>)

    abstract fun getIdByDate(date: String): Long

    abstract fun getAllDates(): List<String>

    abstract fun getRangeDates(): List<String>

    abstract fun getLatestDate(): String?

    abstract fun clearAll()

    abstract fun getDatesInRange(currentDate: String, limit: Int): List<String>

    abstract fun getCount(): Long

    /**
     * Null when the query finds no date; with limit 1, only the query's first row can come back.
     */
    open fun getLastDateInRange(currentDate: String): String? {
        val dates: List<String> = getDatesInRange(currentDate, 1)
        return dates.firstOrNull()
    }

    open fun getVisitsForWeek(weekOffset: Int): List<DayOffRequest> {
        val visits: List<DayOffRequest> = getVisitsByWeek(weekOffset)
        for (visit: DayOffRequest in visits) {
            // Changes the loaded objects in place; nothing in this method writes the new status
            // back to storage.
            visit.setStatus(3)
        }
        return visits
    }

    open fun isLastDayOfWeek(currentDate: String): Boolean {
        val lastDate: String? = getLastDateInRange(currentDate)

        // False whenever the range query finds nothing, because a non-null date never equals null.
        return currentDate == lastDate
    }

    // The rest-day names (PplusDb.restDayDao()): the next rest day on or after a date, and whether
    // a date is one.
    open fun getNextRestDay(date: String): String? = getLastDateInRange(date)

    open fun existsForDate(date: String): Boolean = isLastDayOfWeek(date)

    // The names the day-off screens call these queries by.
    open fun getAll(): List<DayOffRequest> = getAllVisits()

    open fun getDayoff(id: Long): DayOffRequest = getVisitById(id)

    open fun insert(item: DayOffRequest) = saveVisit(item)

    open fun insertAll(items: List<DayOffRequest>) = saveVisits(items)

    /**
     * Returns the count itself, so with 5 rows stored both this and nextId give 5.
     */
    open fun getNextId(): Long = getCount()

    open fun nextId(): Long = getCount()

    open fun getDayoffIdByDay(day: String): Long = getIdByDate(day)

    open fun findIdByName(day: String): Long = getIdByDate(day)

    open fun getCurrentDayoffs(): List<String> = getDatesWithData()

    open fun getPendingDays(): List<String> = getAllDates()

    open fun getPendingOriginalDayoffs(): List<String> = getAllDates()

    open fun getUnavailableDays(): List<String> = getRangeDates()

    open fun getPendingProposedDayoffs(): List<String> = getRangeDates()

    open fun getCurrentDayoff(): String? = getLatestDate()

    open fun getPendingDayoff(): String? = getLatestDate()

    open fun isDayOff(date: String): Boolean = isLastDayOfWeek(date)
}
