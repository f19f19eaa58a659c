/*
 * Fixes the order of a full schedule refresh and leaves every query and sync step to subclasses.
 * refreshSchedule turns the stored day and month offsets into negative indexes and formats the
 * date once as yyyy-MM-dd. It then writes the period bounds row through cacheDayRange and calls
 * the load, cache, sync and clear steps in a fixed sequence that ends with finishRefresh. The
 * remaining open methods only forward to abstract queries under the names that the upload, report
 * and main screen code use. For example, getTableId, getSyncCount and setSyncCount reach the
 * app_data_version queries by table name.
 */
package app.cache.dao

import app.attendance.model.AppDataVersion
import app.attendance.model.AppFailedSync
import app.attendance.model.AppSyncDate
import app.attendance.model.ScheduleRequest
import app.cache.model.DaySummary
import app.cache.model.ScheduleSlot
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.formatDateDefault
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import java.util.Date

abstract class ScheduleSyncBase {
    /**
     * No step's result is checked and nothing is caught. An exception from any step stops all
     * later ones and leaves the earlier ones applied, so finishRefresh runs only after every other
     * step has returned.
     */
    open fun refreshSchedule(currentDate: Date, userMatrix: String?) {
        // The offsets are negated here: getDayOffset() returning 7 gives startIndex -7, the
        // dayOffset that every day-based step below receives.
        val startIndex: Int = -1 * getDayOffset()
        // Negated the same way and used only by syncOffsetRange.
        val endIndex: Int = -1 * getMonthOffset()
        // Formatted once so every string-based step gets the same day key.
        val formattedCurrentDate: String = currentDate.formatDateDefault("yyyy-MM-dd")
        cacheDayRange(currentDate, startIndex)
        loadCurrent()
        loadNext()
        cacheDayPlans(formattedCurrentDate, startIndex)
        prepareRefresh()
        syncSummary(formattedCurrentDate, startIndex)
        syncEntries(formattedCurrentDate, startIndex)
        // Exactly one of the two runs: the plan sync when a user matrix is given, otherwise the
        // record sync by date and offset.
        if (userMatrix != null) {
            syncPlanFor(userMatrix)
        } else {
            syncRecords(formattedCurrentDate, startIndex)
        }
        syncSchedule(formattedCurrentDate, startIndex)
        syncOffsetRange(formattedCurrentDate, endIndex)
        refreshDayPlans(formattedCurrentDate, startIndex)
        syncTasks(formattedCurrentDate, startIndex)
        reloadWeek()
        cacheWeek(formattedCurrentDate)
        cacheRange(formattedCurrentDate)
        notifyChanged()
        loadLater()
        cacheDay(formattedCurrentDate)
        cacheMonth(formattedCurrentDate)
        clearScheduleFor(formattedCurrentDate)
        // These four clear calls take no date, unlike clearScheduleFor above, and run before
        // syncSlots.
        clearSchedules()
        clearBreaks()
        clearTasks()
        clearRecords()
        syncSlots(formattedCurrentDate, startIndex)
        pruneOld()
        syncStatus(formattedCurrentDate, startIndex)
        flushQueue()
        syncBreaks(formattedCurrentDate, startIndex)
        finishRefresh()

        return
    }

    abstract fun pruneOld()

    abstract fun loadCurrent()

    abstract fun loadNext()

    abstract fun loadLater()

    abstract fun flushQueue()

    abstract fun getDayOffset(): Int

    abstract fun getMonthOffset(): Int

    abstract fun getFirstDayOfWeek(): String?

    abstract fun saveWeekRow(
        dayOffset: Int,
        currentDate: String,
        weekStart: String,
        weekEnd: String,
        monthStart: String,
        monthEnd: String,
        quarterStart: String,
        quarterEnd: String,
        yearStart: String,
        yearEnd: String,
    )

    abstract fun cacheDay(currentDate: String)

    abstract fun cacheWeek(currentDate: String)

    abstract fun cacheMonth(currentDate: String)

    abstract fun cacheRange(currentDate: String)

    abstract fun cacheDayPlans(currentDate: String, dayOffset: Int)

    abstract fun refreshDayPlans(currentDate: String, dayOffset: Int)

    abstract fun clearScheduleFor(currentDate: String)

    abstract fun clearByDate(currentDate: String)

    abstract fun clearBreaks()

    abstract fun clearTasks()

    abstract fun clearRecords()

    abstract fun clearSchedules()

    abstract fun prepareRefresh()

    abstract fun notifyChanged()

    abstract fun finishRefresh()

    abstract fun syncSchedule(currentDate: String, dayOffset: Int)

    abstract fun syncBreaks(currentDate: String, dayOffset: Int)

    abstract fun syncEntries(currentDate: String, dayOffset: Int)

    abstract fun syncTasks(currentDate: String, dayOffset: Int)

    abstract fun syncRecords(currentDate: String, dayOffset: Int)

    /**
     * Nullable, though refreshSchedule only calls it when the user matrix is non-null.
     */
    abstract fun syncPlanFor(userMatrix: String?)

    /**
     * Gets the negated month offset, while the other sync steps get the day offset.
     */
    abstract fun syncOffsetRange(currentDate: String, monthOffset: Int)

    abstract fun reloadWeek()

    abstract fun syncStatus(currentDate: String, dayOffset: Int)

    abstract fun syncSlots(currentDate: String, dayOffset: Int)

    abstract fun syncSummary(currentDate: String, dayOffset: Int)

    abstract fun isRefreshing(): Boolean

    abstract fun getPendingCount(): Int

    abstract fun hasPendingSync(): Boolean

    /**
     * Not open, so a subclass changes its result only by overriding hasPendingSync.
     */
    fun hasPendingData(): Boolean = hasPendingSync()

    abstract fun getIdByDate(currentDate: String): Long

    abstract fun getShiftByDate(currentDate: String): AppFailedSync?

    abstract fun countByDate(currentDate: String): Int

    abstract fun getLatestIdByDate(currentDate: String): Long

    abstract fun insertDataVersion(item: AppDataVersion)

    abstract fun insertSyncDate(item: AppSyncDate): Long

    abstract fun insertFailedSync(item: AppFailedSync)

    abstract fun updateDayId(currentDate: String, latestId: Long)

    /** The table id of a table name in app_data_version, as the upload and report code names it. */
    open fun getTableId(tableName: String): Long = getLatestIdByDate(tableName)

    /**
     * This and findMetaId go through getTableId, so overriding getTableId changes all three.
     */
    open fun getTableIdByName(tableName: String): Long = getTableId(tableName)

    open fun findMetaId(tableName: String): Long = getTableId(tableName)

    /** The main screen's names for the work schedule (app_schedule): whether an active one exists. */
    abstract fun hasSchedule(): Boolean

    /** The schedule in force on a day (yyyy-MM-dd), or null. */
    abstract fun getSchedule(date: String): ScheduleSlot?

    /** The schedule of a day (yyyy-MM-dd): its day type, start time and work hours; null without a schedule. */
    abstract fun getDaySummary(date: String): DaySummary?

    /** Whether a day (yyyy-MM-dd) is the user's day off. */
    abstract fun isDayOff(date: String): Boolean

    /** The permanent schedule change's name for saving its request (txn_schedule_request). */
    abstract fun insert(request: ScheduleRequest)

    /** A "HH:mm:ss" work-hours span in seconds. */
    open fun getDurationSeconds(workHours: String?): Int = SyncableDao.secondsOf(workHours)

    /** The stored version of a table name in app_data_version. */
    open fun getSyncCount(tableName: String): Long = getIdByDate(tableName)

    /**
     * Puts the table name in updateDayId's date slot; getSyncCount reads the same table name back
     * through getIdByDate.
     */
    open fun setSyncCount(tableName: String, version: Long) = updateDayId(tableName, version)

    abstract fun getEntries(): List<AppDataVersion?>

    /**
     * dayOffset is stored as given; refreshSchedule passes the negated day offset.
     */
    open fun cacheDayRange(
        currentDate: Date,
        dayOffset: Int,
    ) {
        val currentDateFormatted: String = currentDate.formatDateDefault("yyyy-MM-dd")
        // Falls back to Monday when no first day of week is stored, and passes the name to
        // startOfWeek and endOfWeek as is.
        val firstDayOfWeek: String = getFirstDayOfWeek() ?: "Monday"
        // The arguments follow saveWeekRow's order: the offset, today, then the start and end of
        // the week, month, quarter and year, each as yyyy-MM-dd.
        saveWeekRow(
            dayOffset,
            currentDateFormatted,
            currentDate.startOfWeek(firstDayOfWeek).formatDateDefault("yyyy-MM-dd"),
            currentDate.endOfWeek(firstDayOfWeek).formatDateDefault("yyyy-MM-dd"),
            currentDate.startOfMonth().formatDateDefault("yyyy-MM-dd"),
            currentDate.endOfMonth().formatDateDefault("yyyy-MM-dd"),
            currentDate.startOfQuarter().formatDateDefault("yyyy-MM-dd"),
            currentDate.endOfQuarter().formatDateDefault("yyyy-MM-dd"),
            currentDate.startOfYear().formatDateDefault("yyyy-MM-dd"),
            currentDate.endOfYear().formatDateDefault("yyyy-MM-dd"),
        )

        return
    }
}
