/*
 * Works out, for one attendance record and a reference date, which activities can still be added,
 * grouped by frequency. execute loads the attendance and the week-start setting, then gives each
 * frequency a period window: the start comes from the date helpers, and the end comes from a
 * summary text or a date-range key read as yyyy-MM-dd, falling back to the end of the period.
 * filter then narrows each frequency's activities to those with no linked transaction, no blocking
 * shifts and no absences in that window, setting activityRequired to false on activities with
 * overtime. Frequencies left with no activities are removed from the result.
 */
package app.attendance.usecase

import app.model.AttendanceActivity
import app.model.Frequency
import app.attendance.contract.PageController
import app.attendance.state.FrequencyType
import app.cache.attendance.AttendanceActivityCacheImpl
import app.cache.repository.ActivityRepository
import app.cache.repository.AttendanceRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import core.date.endOfDay
import core.date.endOfMonth
import core.date.endOfQuarter
import core.date.endOfTime
import core.date.endOfWeek
import core.date.endOfYear
import core.date.startOfDay
import core.date.startOfEra
import core.date.startOfMonth
import core.date.startOfQuarter
import core.date.startOfWeek
import core.date.startOfYear
import core.date.toDate
import java.util.Date

class GetAttendanceActivitiesToAddUseCase(
    private val activityRepository: ActivityRepository,
    private val attendanceRepository: AttendanceRepository,
    private val frequencyRepository: FrequencyRepository,
    private val settingRepository: CacheHolder,
    private val itineraryRepository: ReportRepository,
    private val timeProvider: PageController
) {

    /**
     * Returns an empty list when the attendance id is not found. Results keep the order of
     * listFrequencies, and a frequency whose code matches no FrequencyType always ends up empty
     * and is removed.
     */
    suspend fun execute(attendanceId: Long, date: Date): List<Pair<Frequency, List<AttendanceActivity>>> {
        // 1. Obtener Attendance
        val attendance = attendanceRepository.getAttendance(attendanceId) ?: return emptyList()
        val storeId = attendance.storeId
        // The week start is passed to startOfWeek and endOfWeek, so weekly windows follow the
        // configured first day, with Monday as the given default.
        val startDayOfWeek = settingRepository.getSetting("START_OF_THE_WEEK", "Monday")
        // 2. Obtener Frequencies
        val frequencies = frequencyRepository.listFrequencies()

        // 3. Recorrer Frequencies
        return frequencies.map { frequency ->
            // 3.1 Calcular endDate
            val endDate = when (frequency.code) {
                // The one-time window ends at the reference date itself and starts at startOfEra,
                // so it covers everything up to that date.
                FrequencyType.ONETIME.code -> date
                FrequencyType.DAILY.code -> endOfDay(date)
                FrequencyType.WEEKLY.code -> {
                    val start = startOfWeek(date, startDayOfWeek)
                    val end = endOfWeek(date, startDayOfWeek)
                    // The first non-null value wins: the parsed summary text, then the parsed
                    // range key, then the plain end of the week.
                    itineraryRepository.getSummaryText(storeId, start, end, date)?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(start, end, date)?.toDate("yyyy-MM-dd")
                        ?: endOfWeek(date, startDayOfWeek)
                }
                FrequencyType.MONTHLY.code -> {
                    val start = startOfMonth(date)
                    val end = endOfMonth(date)
                    itineraryRepository.getSummaryText(storeId, start, end, date)?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(start, end, date)?.toDate("yyyy-MM-dd")
                        ?: endOfMonth(date)
                }
                FrequencyType.QUARTERLY.code -> {
                    // For quarters the summary lookup uses only the last month. For a February
                    // date the quarter ends on March 31, so s is March 1. The range-key lookup
                    // below uses the full quarter.
                    val s = startOfMonth(endOfQuarter(date))
                    val e = endOfQuarter(date)
                    itineraryRepository.getSummaryText(storeId, s, e, date)?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(startOfQuarter(date), endOfQuarter(date), date)?.toDate("yyyy-MM-dd")
                        ?: endOfQuarter(date)
                }
                FrequencyType.YEARLY.code -> {
                    // As with quarters, the summary lookup covers only December, while the
                    // range-key lookup covers the whole year.
                    val s = startOfMonth(endOfYear(date))
                    val e = endOfYear(date)
                    itineraryRepository.getSummaryText(storeId, s, e, date)?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(startOfYear(date), endOfYear(date), date)?.toDate("yyyy-MM-dd")
                        ?: endOfYear(date)
                }
                else -> endOfTime(date)
            }

            // 3.2 Obtener actividades por frequency y filtrarlas según reglas de negocio
            val filteredActivities = when (frequency.code) {
                // Only the one-time branch passes true, which skips the overtime check in filter.
                FrequencyType.ONETIME.code -> filter(activityRepository.listActivities(attendanceId, frequency.id), attendanceId, storeId, startOfEra(date), endDate!!, frequency,true)
                FrequencyType.DAILY.code -> filter(activityRepository.listActivities(attendanceId, frequency.id), attendanceId, storeId, startOfDay(date), endDate!!, frequency)
                FrequencyType.WEEKLY.code -> filter(activityRepository.listActivities(attendanceId, frequency.id), attendanceId, storeId, startOfWeek(date,startDayOfWeek), endDate!!, frequency)
                FrequencyType.MONTHLY.code -> filter(activityRepository.listActivities(attendanceId, frequency.id), attendanceId, storeId, startOfMonth(date), endDate!!, frequency)
                FrequencyType.QUARTERLY.code -> filter(activityRepository.listActivities(attendanceId, frequency.id), attendanceId, storeId, startOfQuarter(date), endDate!!,  frequency)
                FrequencyType.YEARLY.code -> filter(activityRepository.listActivities(attendanceId, frequency.id), attendanceId, storeId, startOfYear(date), endDate!!, frequency)
                else -> emptyList()
            }

            // 3.3 Agregar resultado
            frequency to filteredActivities
        }.filter { it.second.isNotEmpty() }
    }


    /**
     * Builds a new list in input order. It mutates activityRequired on the activity objects it
     * keeps, so callers see that change on the shared instances.
     */
    suspend fun  filter(
        list: List<AttendanceActivity>,
        attendanceId: Long,
        storeId: Long,
        startDate: Date,
        endDate: Date,
        frequency: Frequency,
        isOneTimeCase: Boolean = false // Un parámetro para el caso especial
    ): List<AttendanceActivity> {
        val result = mutableListOf<AttendanceActivity>()
        list.forEach { activity ->

            // Filtro 1 (común a todos): La actividad no debe tener una transacción ya asociada.
            if (activity.transactionId != null) {
                return@forEach
            }

            val canAdd: Boolean
            // Filtro 2 (específico para One-Time)
            if (frequency.code == FrequencyType.ONETIME.code) {
                // The cast requires the cache to be AttendanceActivityCacheImpl; any other
                // implementation throws ClassCastException here.
                val hasTransactionEver = (activityRepository.activityCache as AttendanceActivityCacheImpl).activityQueries.hasTransaction(activity.activityId)
                // A one-time activity can be added if it has never had a transaction, or if the
                // store does not already have it.
                canAdd = !hasTransactionEver || !(activityRepository.activityCache as AttendanceActivityCacheImpl).activityQueries.hasStoreActivity(activity.activityId, storeId)
            } else {
                // A recurring activity is rejected when any shift for it at this store falls
                // between startDate and endDate.
                canAdd = !activityRepository.hasShiftsBetween(storeId, activity.activityId, startDate, endDate)
            }

            // Filtro 3 (común a todos): Chequeos adicionales (ausencias y horas extra).
            if (canAdd) {
                // Absences are checked against the attendance, not the store, and any absence in
                // the window drops the activity.
                val hasAbsence = activityRepository.hasAbsencesBetween(attendanceId, activity.activityId, startDate, endDate)
                if (!hasAbsence) {
                    // Overtime does not remove the activity. It stays in the result but is marked
                    // as not required.
                    if (!isOneTimeCase && activityRepository.hasOvertimeBetween(attendanceId, activity.activityId, startDate, endDate)) {
                        activity.activityRequired = false
                    }
                    result.add(activity)
                }
            }
        }
        return result
    }
}
