/*
 * Turns grouped scheduled activities into dashboard counts. Both load methods read the current
 * time limit from workScheduleValidator, fetch activities grouped by Frequency through a use case,
 * and pass them to toCounts. toCounts tallies the activities marked activityRequired in each
 * group. The store-wide path queries by storeId; the period path queries by attendanceId and uses
 * storeId only to stamp the resulting counts.
 */
package app.dashboard.data

import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.GetAttendanceActivitiesToAddUseCase
import app.attendance.usecase.StoreActivitiesToAddUseCase
import app.dashboard.model.ActivityCount
import app.model.AttendanceActivity
import app.model.Frequency

/**
 * Counts the required scheduled activities per frequency for the dashboard.
 */
class ScheduledActivityDataSource(
    private val getAttendanceActivitiesToAddUseCase: GetAttendanceActivitiesToAddUseCase,
    private val getStoreActivitiesToAddUseCase: StoreActivitiesToAddUseCase,
    private val workScheduleValidator: WorkScheduleProvider
) : ActivityCountLoader {

    override suspend fun loadActivityCounts(storeId: Long): List<ActivityCount> {
        val currentDate = workScheduleValidator.getTimeInLimit()
        val grouped = getStoreActivitiesToAddUseCase.execute(storeId, currentDate)
        return toCounts(storeId, grouped)
    }

    override suspend fun loadActivityCountsForPeriod(attendanceId: Long, storeId: Long): List<ActivityCount> {
        val currentDate = workScheduleValidator.getTimeInLimit()
        val grouped = getAttendanceActivitiesToAddUseCase.execute(attendanceId, currentDate)
        return toCounts(storeId, grouped)
    }

    // Frequencies without any required activity are left out
    fun toCounts(storeId: Long, grouped: List<Pair<Frequency, List<AttendanceActivity>>>): List<ActivityCount> {
        // Example: a Frequency with three activities, two of them marked activityRequired, yields
        // completed = 2, while one with none required is dropped. Both ids pass through toInt,
        // which keeps only the low 32 bits of a Long.
        return grouped.mapNotNull { (frequency, activities) ->
            val requiredCount = activities.count { it.activityRequired }
            if (requiredCount == 0) return@mapNotNull null
            ActivityCount(
                id = frequency.id.toInt(),
                storeId = storeId.toInt(),
                activityName = frequency.name,
                completed = requiredCount
            )
        }
    }
}
