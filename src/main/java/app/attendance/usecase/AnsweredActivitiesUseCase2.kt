/*
 * Builds the list of answered activities for one attendance. It loads the attendance and the
 * frequency list, then fetches the attendance's activities for each of the six known frequency
 * codes. Each activity that has no transaction id but has field maps is passed to processActivity.
 * That method works out a date window around the attendance date for the activity's frequency and
 * may copy a transaction id from a stored activity total onto the activity. Because these activity
 * objects are changed in place, execute filters and sorts them only after every lookup has run.
 */
package app.attendance.usecase

import app.model.AttendanceActivity
import app.model.AttendanceIn
import app.model.Frequency
import app.attendance.contract.PageController
import app.attendance.state.FrequencyType
import app.cache.repository.ActivityRepository
import app.cache.repository.AttendanceRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import app.util.endOfDay
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.startOfEra
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import app.util.toDate
import java.util.Date

class AnsweredActivitiesUseCase2(
    private val activityRepository: ActivityRepository,
    private val attendanceRepository: AttendanceRepository,
    private val frequencyRepository: FrequencyRepository,
    private val settingRepository: CacheHolder,
    private val timeProvider: PageController,
    private val itineraryRepository: ReportRepository,
) {
    /**
     * Returns an empty list when the attendance carries no date, before any frequency or activity
     * is read.
     */
    suspend fun execute(attendanceId: Long): List<AttendanceActivity> {
        val attendance = attendanceRepository.getAttendance(attendanceId)!!
        val attendanceDate = attendance.attendanceDate?.toDate("yyyy-MM-dd") ?: return emptyList()
        // The week-start setting is read once and passed to every activity, so all weekly windows
        // in one call share the same first weekday.
        val startOfWeek = settingRepository.cache.settingDao.get("START_OF_THE_WEEK", "Monday")
        val frequencies = frequencyRepository.listFrequencies()
        // Each frequency is paired with its activities. A code outside the six handled types gets
        // an empty list, so its activities never reach the result.
        val completedActivities = frequencies.map { frequency ->
            frequency to when (frequency.code) {
                FrequencyType.ONETIME.code, FrequencyType.DAILY.code, FrequencyType.WEEKLY.code,
                FrequencyType.MONTHLY.code, FrequencyType.QUARTERLY.code, FrequencyType.YEARLY.code ->
                    activityRepository.listActivities(attendanceId, frequency.id)
                else -> emptyList()
            }
        }

        // Only activities still missing a transaction id and having field maps are looked up.
        // processActivity may set transactionId on these same objects.
        completedActivities.forEach { (_, activities) ->
            activities.filter { it.transactionId == null && activityRepository.hasFieldMaps(it.activityId) }
                .forEach { activity -> processActivity(activity, frequencies, attendance, attendanceDate, startOfWeek) }
        }

        // The result keeps only activities that now have a transaction id. For example, if A
        // already had one and B's lookup found nothing, only A is returned.
        return completedActivities.flatMap { it.second }
            .filter { it.transactionId != null }
            .sortedWith(ActivityComparator())
    }

    private suspend fun processActivity(
        activity: AttendanceActivity,
        frequencies: List<Frequency>,
        attendance: AttendanceIn,
        attendanceDate: Date,
        startOfWeek: String
    ) {
        // An activity whose frequencyId matches no listed frequency is left unchanged and so stays
        // out of the result.
        val frequency = frequencies.firstOrNull { it.id == activity.frequencyId }?.code ?: return
        val storeId = attendance.storeId

        val startDate = when (frequency) {
            // A one-time activity's window starts at the start of the era, so a record from any
            // earlier date falls inside it.
            FrequencyType.ONETIME.code -> attendanceDate.startOfEra()
            FrequencyType.DAILY.code -> attendanceDate
            FrequencyType.WEEKLY.code -> attendanceDate.startOfWeek(startOfWeek)
            FrequencyType.MONTHLY.code -> attendanceDate.startOfMonth()
            FrequencyType.QUARTERLY.code -> attendanceDate.endOfQuarter().startOfMonth()
            FrequencyType.YEARLY.code -> attendanceDate.endOfYear().startOfMonth()
            else -> return
        }

        // The end date comes from the itinerary when one exists, otherwise from the end of the period
        val endDate = when (frequency) {
            // The one-time window ends on the attendance date itself.
            FrequencyType.ONETIME.code -> attendanceDate
            FrequencyType.DAILY.code -> attendanceDate.endOfDay()
            // The itinerary summary text is tried first, then the date-range key, each parsed as
            // yyyy-MM-dd. Only when both give null does the computed end of the week apply. For
            // example, with a Monday week start and no itinerary, the window runs from that week's
            // Monday to its week end.
            FrequencyType.WEEKLY.code -> {
                val weeklyEnd = attendanceDate.endOfWeek(startOfWeek)
                val itineraryText = itineraryRepository.getSummaryText(storeId, startDate, weeklyEnd, attendanceDate)
                itineraryText?.toDate("yyyy-MM-dd")
                    ?: itineraryRepository.buildDateRangeKey(startDate, weeklyEnd, attendanceDate)
                        ?.toDate("yyyy-MM-dd")
                    ?: weeklyEnd
            }
            FrequencyType.MONTHLY.code -> {
                val monthlyEnd = attendanceDate.endOfMonth()
                val itineraryText = itineraryRepository.getSummaryText(storeId, startDate, monthlyEnd, attendanceDate)
                itineraryText?.toDate("yyyy-MM-dd")
                    ?: itineraryRepository.buildDateRangeKey(startDate, monthlyEnd, attendanceDate)
                        ?.toDate("yyyy-MM-dd")
                    ?: monthlyEnd
            }
            FrequencyType.QUARTERLY.code -> {
                val quarterlyEnd = attendanceDate.endOfQuarter()
                val itineraryText = itineraryRepository.getSummaryText(storeId, startDate, quarterlyEnd, attendanceDate)
                itineraryText?.toDate("yyyy-MM-dd")
                    ?: itineraryRepository.buildDateRangeKey(startDate, quarterlyEnd, attendanceDate)
                        ?.toDate("yyyy-MM-dd")
                    ?: quarterlyEnd
            }
            FrequencyType.YEARLY.code -> {
                val yearlyEnd = attendanceDate.endOfYear()
                val itineraryText = itineraryRepository.getSummaryText(storeId, startDate, yearlyEnd, attendanceDate)
                itineraryText?.toDate("yyyy-MM-dd")
                    ?: itineraryRepository.buildDateRangeKey(startDate, yearlyEnd, attendanceDate)
                        ?.toDate("yyyy-MM-dd")
                    ?: yearlyEnd
            }
            else -> return
        }

        // A total is searched for only when hasAttendanceBetween reports nothing in the window. If
        // a total is found, its transactionId is copied onto the activity.
        when (frequency) {
            FrequencyType.QUARTERLY.code, FrequencyType.YEARLY.code -> {
                if (!activityRepository.hasAttendanceBetween(storeId, activity.activityId, startDate, endDate)) {
                    // Quarterly and yearly activities are also checked from the start of the quarter or year
                    val fromDate = when (frequency) {
                        FrequencyType.QUARTERLY.code -> attendanceDate.startOfQuarter() ?: startDate
                        FrequencyType.YEARLY.code -> attendanceDate.startOfYear() ?: startDate
                        else -> startDate
                    }
                    // A second window is checked from the quarter or year start. The total lookup
                    // tries the first window before this wider one, so a match in the first window
                    // takes precedence.
                    if (!activityRepository.hasAttendanceBetween(storeId, activity.activityId, fromDate, endDate)) {
                        val total = activityRepository.getActivityTotalBetween(activity.activityId, storeId, startDate, endDate)
                            ?: activityRepository.getActivityTotalBetween(activity.activityId, storeId, fromDate, endDate)
                        total?.let { activity.transactionId = it.transactionId }
                    }
                }
            }
            else -> {
                // Daily, weekly, monthly and one-time activities are checked against the single
                // window computed above.
                if (!activityRepository.hasAttendanceBetween(storeId, activity.activityId, startDate, endDate)) {
                    val total = activityRepository.getActivityTotalBetween(activity.activityId, storeId, startDate, endDate)
                        ?: activityRepository.getActivityTotalBetween(activity.activityId, storeId, startDate, endDate)
                    total?.let { activity.transactionId = it.transactionId }
                }
            }
        }
    }
}
