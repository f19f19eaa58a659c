/*
 * Finds which of one attendance's activities count as answered, returning them sorted by name.
 * Activities are loaded per frequency type. Weekly, monthly, quarterly and yearly activities that
 * have field maps but no transaction id yet are then checked against a date window built around
 * the attendance date. When an attendance falls in that window, the transaction id of the window's
 * total is written onto the activity object itself. Only activities holding a transaction id by
 * the end are returned.
 */
package app.attendance.usecase

import app.attendance.state.FrequencyType
import app.cache.repository.AttendanceRepository
import app.cache.repository.ActivityRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import app.model.AttendanceActivity
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import app.util.toDate
import java.util.Date

class AnsweredActivitiesUseCase(
    private val attendanceRepository: AttendanceRepository,
    private val activityRepository: ActivityRepository,
    private val frequencyRepository: FrequencyRepository,
    private val settingRepository: CacheHolder,
    private val itineraryRepository: ReportRepository
) {
    suspend fun execute(id: Long, currentDate: Date): List<AttendanceActivity> {
        val attendance = attendanceRepository.getAttendance(id)
        val storeId = attendance?.storeId ?: 0
        // When the stored date string gives no date for the yyyy-MM-dd pattern, no activities are
        // returned at all.
        val attendanceDate = attendance!!.attendanceDate.toDate("yyyy-MM-dd") ?: return emptyList()

        val frequencies = frequencyRepository.listFrequencies()
        // The week-start setting defaults to Monday and only shapes weekly ranges.
        val startOfWeekDay = settingRepository.cache.settingDao.get("START_OF_THE_WEEK", "Monday")

        val activitiesByFrequency = frequencies.map { frequency ->
            frequency to when (frequency.code) {
                // Frequencies with any other code contribute an empty list, so their activities
                // can never be returned.
                FrequencyType.ONETIME.code,
                    FrequencyType.DAILY.code,
                    FrequencyType.WEEKLY.code,
                    FrequencyType.MONTHLY.code,
                    FrequencyType.QUARTERLY.code,
                    FrequencyType.YEARLY.code -> activityRepository.listActivities(id, frequency.id)
                else -> emptyList()
            }
        }

        activitiesByFrequency.forEach { (_, activities) ->
            activities.filter {
                // Activities that already carry a transaction id skip the lookup and are returned
                // as they are.
                it.transactionId == null && activityRepository.hasFieldMaps(it.activityId)
            }.forEach { activity ->
                val frequency = frequencies.firstOrNull { it.id == activity.frequencyId } ?: return@forEach

                val rangeStart = when (frequency.code) {
                    // One-time and daily activities leave through the else branch below, so they
                    // are returned only if they already had a transaction id.
                    FrequencyType.WEEKLY.code -> attendanceDate.startOfWeek(startOfWeekDay)
                    FrequencyType.MONTHLY.code -> attendanceDate.startOfMonth()
                    // For quarterly and yearly frequencies the range covers only the last month of
                    // the period, so the itinerary lookups below search just that month.
                    FrequencyType.QUARTERLY.code -> attendanceDate.endOfQuarter().startOfMonth()
                    FrequencyType.YEARLY.code -> attendanceDate.endOfYear().startOfMonth()
                    else -> return@forEach
                }

                // The else branch is reached only by yearly activities, because every other code
                // already left at the rangeStart step.
                val rangeEnd = when (frequency.code) {
                    FrequencyType.WEEKLY.code -> attendanceDate.endOfWeek(startOfWeekDay)
                    FrequencyType.MONTHLY.code -> attendanceDate.endOfMonth()
                    FrequencyType.QUARTERLY.code -> attendanceDate.endOfQuarter()
                    else -> attendanceDate.endOfYear()
                }

                // The store's itinerary date wins, then any itinerary date, then the end of the period
                val endDate = itineraryRepository.getSummaryText(
                    storeId,
                    rangeStart,
                    rangeEnd,
                    currentDate
                )?.toDate("yyyy-MM-dd")
                    ?: itineraryRepository.getSummaryTextForAllStores(
                        rangeStart,
                        rangeEnd,
                        currentDate
                    )?.toDate("yyyy-MM-dd")
                    ?: rangeEnd

                // Answers count from the start of the quarter or year, not only from its last month.
                val answeredFrom = when (frequency.code) {
                    FrequencyType.QUARTERLY.code -> attendanceDate.startOfQuarter()
                    FrequencyType.YEARLY.code -> attendanceDate.startOfYear()
                    else -> rangeStart
                }

                // The total is only fetched when an attendance exists between answeredFrom and
                // endDate.
                val hasExistingAttendance = activityRepository.hasAttendanceBetween(
                    storeId,
                    activity.activityId,
                    answeredFrom,
                    endDate
                )

                // The answered window runs from answeredFrom to endDate, and endDate may be an
                // itinerary date earlier than the period's end.
                if (hasExistingAttendance) {
                    val attendanceTotal = activityRepository.getActivityTotalBetween(
                        activity.activityId,
                        storeId,
                        answeredFrom,
                        endDate
                    )
                    // A null total leaves transactionId null, which drops the activity from the
                    // result.
                    attendanceTotal?.let { activity.transactionId = it.transactionId }
                }
            }
        }

        // The result is flattened from the same activity objects that were updated above, which is
        // why the in-place writes show up in it.
        return activitiesByFrequency
            .flatMap { it.second }
            .filter { it.transactionId != null }
            .sortedBy { it.activityName }
    }
}
