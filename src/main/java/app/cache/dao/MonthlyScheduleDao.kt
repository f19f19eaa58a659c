package app.cache.dao

import app.attendance.model.Itinerary
import app.cache.model.AttendanceRecord
import app.cache.model.AttendanceSummary
import app.cache.model.DaySummary
import app.cache.model.ScheduleSlot
import app.util.formatDateDefault
import app.util.toDate
import java.util.Locale

abstract class MonthlyScheduleDao {
    abstract fun saveSchedules(itineraries: List<Itinerary>)

    abstract fun getScheduleById(id: Long): Itinerary?

    abstract fun insertSchedule(itinerary: Itinerary)

    abstract fun updateSchedule(itinerary: Itinerary)

    abstract fun updateScheduleTimes(id: Long, scheduleId: Long, startTime: String, endTime: String)

    abstract fun getAllSchedules(): List<Itinerary>

    abstract fun getDates(): List<String>

    abstract fun deleteById(id: Long)

    abstract fun deleteByDate(currentDate: String)

    abstract fun getSchedulesByWeek(id: Int): List<Itinerary>

    abstract fun getEntriesByRange(
        currentDate: String,
        startDate: String,
        endDate: String,
    ): List<AttendanceSummary>

    abstract fun getScheduleByDate(id: Long, currentDate: String): Itinerary?

    abstract fun findSchedule(id: Long, currentDate: String): Itinerary?

    // The time in / time out screen's names: a store's itinerary on the day of a timestamp, and
    // saving it back.
    fun findItinerary(storeId: Long, date: String): Itinerary? = findSchedule(storeId, date)

    /** The attendance validator's name: whether the store has an itinerary on the date. */
    fun hasDayRecord(storeId: Long, date: String): Boolean = hasSchedule(storeId, date)

    fun updateItinerary(itinerary: Itinerary) = updateSchedule(itinerary)

    // The itinerary screens' names (add, edit, view, cancel): one itinerary by id, insert and
    // update of a row, the cancel (status 5), the agendas typed so far, and whether the store
    // already has an itinerary that day.
    fun getById(id: Long): Itinerary? = getScheduleById(id)

    fun getItineraryById(id: Long): Itinerary? = getScheduleById(id)

    fun insert(itinerary: Itinerary) = insertSchedule(itinerary)

    fun update(id: Long, storeId: Long, agenda: String, startDate: String, remarks: String, modifiedDate: String) =
        saveScheduleRow(id, storeId, agenda, startDate, remarks, modifiedDate)

    fun cancelItinerary(id: Long, cancelReasonId: Long, cancelRemarks: String, modifiedDate: String) =
        updateScheduleTimes(id, cancelReasonId, cancelRemarks, modifiedDate)

    fun getAgendaItems(): List<String> = getDates()

    fun hasItinerary(storeId: Long, date: String): Boolean = hasSchedule(storeId, date)

    /** The time in (with its time out) of one attendance, regular or overtime. */
    fun getAttendanceRecordById(attendanceInId: Long, isOvertime: Boolean): AttendanceRecord? =
        getBreakById(attendanceInId, isOvertime).takeIf { it.inId != 0L }

    /** The first time in at a store on a day (yyyy-MM-dd), regular or overtime. */
    fun getAttendanceRecordByStore(storeId: Long, date: String, isOvertime: Boolean): AttendanceRecord? =
        getBreaks(storeId, date).firstOrNull { it.isOvertime == (if (isOvertime) 1 else 0) }

    fun hasSchedule(id: Long, currentDate: String): Boolean {
        // A row counts as scheduled only when its status is above 0.
        val schedule: Itinerary? = getScheduleByDate(id, currentDate)
        return schedule != null && schedule.getStatus() > 0
    }

    abstract fun clearBreaks(id: Long, currentDate: String)

    abstract fun clearSchedule(id: Long, currentDate: String)

    abstract fun getBreaks(id: Long, currentDate: String): List<AttendanceRecord>

    /**
     * Merges the day's breaks whose flag matches [isAM] into one record,
     * summing their break minutes; null when there is none.
     */
    open fun getDayBreakSummary(id: Long, currentDate: String, isAM: Boolean): AttendanceRecord? {
        val breaks = getBreaks(id, currentDate)
        // Keeps breaks with a non-zero timeInAm; AM needs isSynced 1, PM needs isSynced 0, and
        // other values never match.
        val filtered = breaks.filter { it.timeInAm != 0L && if (isAM) it.isSynced == 1 else it.isSynced == 0 }

        // The first kept break supplies the time-in fields, the id and the isSynced flag.
        val lastBreak: AttendanceRecord? = filtered.firstOrNull()

        // The last kept break with a timeOutAm supplies the time-outs and slot; with none, these
        // are null and slot 0.
        val nextBreak = filtered.lastOrNull { it.timeOutAm != null }
        // Non-numeric break values are skipped: "15", "30" and "x" sum to 45.
        val totalMin = filtered.mapNotNull { it.breaks?.toIntOrNull() }.sum()

        // Null when no break passes the filter.
        return lastBreak?.let {
            AttendanceRecord(
                it.timeInAm,
                nextBreak?.timeOutAm,
                it.timeInPm,
                nextBreak?.timeOutPm,
                it.id,
                totalMin.toString(),
                nextBreak?.slotNo ?: 0,
                it.isSynced,
                emptyList(),
            )
        }
    }

    /**
     * Copies the break with an empty list in place of the original's last field.
     */
    open fun getDayBreakCopy(id: Long, isAM: Boolean): AttendanceRecord = getBreakById(id, isAM).let {
        AttendanceRecord(
            it.timeInAm,
            it.timeOutAm,
            it.timeInPm,
            it.timeOutPm,
            it.id,
            it.breaks,
            it.slotNo,
            it.isSynced,
            emptyList(),
        )
    }

    abstract fun saveScheduleRow(
        week: Long,
        scheduleId: Long,
        itineraryDate: String,
        timeInAm: String,
        timeOutAm: String,
        timeInPm: String,
    )

    abstract fun getBreakById(id: Long, shopping: Boolean): AttendanceRecord

    abstract fun getIdsByDate(currentDate: String, endDate: String, shopping: Boolean): List<Long>

    abstract fun getBreakTimes(id: Long, currentDate: String, startTime: String, endTime: String): List<String>

    abstract fun getIdsByRange(startDate: String, endDate: String, shopping: Boolean): List<Long>

    open fun getTimeLabels(year: Int, month: Int): Array<String?> {
        // Always 31 slots, where index i is day i + 1, even for shorter months.
        val labels = arrayOfNulls<String>(31)
        for (i in labels.indices) {
            // Days past the month's end are still formatted and looked up; month 3 with i = 0
            // gives "-03-01".
            val date = String.format(Locale.US, "%04d-%02d-%02d", year, month, i + 1)
            val schedule = getSlotByDate(date)
            if (schedule == null) {
                labels[i] = null
            } else {
                val timing = schedule.startTime
                // startTime is parsed as HH:mm:ss and shown as 12-hour, so "14:05:00" becomes
                // "02:05:00" plus the locale's PM marker.
                val formattedTime =
                    timing?.toDate("HH:mm:ss")?.formatDateDefault("hh:mm:ss aa")
                // If parsing fails, the raw startTime is shown unchanged.
                labels[i] = formattedTime ?: timing
            }
        }
        return labels
    }

    /**
     * id is formatted as the month; uses the same 31-slot layout as getTimeLabels.
     */
    open fun getMonthActiveFlags(year: Int, id: Int): BooleanArray {
        val out = BooleanArray(31)
        for (i in out.indices) {
            out[i] = isDayScheduled(String.format(Locale.US, "%04d-%02d-%02d", year, id, i + 1))
        }
        return out
    }

    /**
     * id is the month here too; a slot is true when hasDayRecord holds for that day.
     */
    open fun getMonthRecordFlags(year: Int, id: Int): BooleanArray {
        val out = BooleanArray(31)
        for (i in out.indices) {
            out[i] = hasDayRecord(String.format(Locale.US, "%04d-%02d-%02d", year, id, i + 1))
        }
        return out
    }

    abstract fun isDayScheduled(currentDate: String): Boolean

    abstract fun hasDayRecord(currentDate: String): Boolean

    abstract fun existsForDate(id: Long, currentDate: String): Boolean

    abstract fun getSlotByDate(currentDate: String): ScheduleSlot?

    abstract fun getSummaryByDate(currentDate: String): DaySummary?

    open fun findByDate(date: String): DaySummary? = getSummaryByDate(date)

    open fun getDaySummary(date: String): DaySummary? = getSummaryByDate(date)

    abstract fun getBreakSummary(id: Long, currentDate: String, startTime: String, endTime: String): String?

    abstract fun formatTimeRange(currentDate: String, itineraryDate: String, separator: String): String

    // The itinerary report repository's names (app/cache/repository/ReportRepository); the
    // arguments pass through in order: the latest working day of a range, the store's latest and
    // all scheduled days in it, and the visits of a range.
    fun buildDateRangeKey(startDate: String, endDate: String, today: String): String? =
        formatTimeRange(startDate, endDate, today)

    fun getSummaryText(storeId: Long, startDate: String, endDate: String, today: String): String? =
        getBreakSummary(storeId, startDate, endDate, today)

    fun getNthDate(storeId: Long, startDate: String, endDate: String, today: String): List<String?> =
        getBreakTimes(storeId, startDate, endDate, today)

    fun listSummaries(currentDate: String, startDate: String, endDate: String): List<AttendanceSummary> =
        getEntriesByRange(currentDate, startDate, endDate)
}
