/*
 * Builds, for one user and date, the activities still to be recorded, grouped by frequency.
 * execute reads the week-start setting once, then for each listed frequency computes a window: the
 * start comes from a calendar helper, and the end from the itinerary's summary text, then its
 * date-range key, then the period's own end. The activities listed for that date and frequency
 * pass through filter, which keeps those still open in the window. Frequencies left with no
 * activities are dropped from the result.
 */
package app.attendance.usecase

import app.model.AttendanceActivity
import app.model.Frequency
import app.attendance.contract.PageController
import app.attendance.state.FrequencyType
import app.cache.repository.ActivityRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import app.util.endOfDay
import app.util.endOfEra
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.startOfDay
import app.util.startOfEra
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import app.util.toDate
import java.util.Date

class StoreActivitiesToAddUseCase(
    val activityRepository: ActivityRepository,
    val frequencyRepository: FrequencyRepository,
    val settingRepository: CacheHolder,
    val itineraryRepository: ReportRepository,
    val timeProvider:PageController
) {
    /**
     * Each result pair holds a frequency and its open activities. Frequencies whose filtered list
     * is empty are removed by the final filter, so the result may be shorter than the frequency
     * list.
     */
    suspend fun execute(
        userId: Long,
        date: Date
    ): List<Pair<Frequency, List<AttendanceActivity>>> {
        // Read once, before the loop, so every weekly window uses the same week start. "Monday" is
        // passed as the second argument.
        val startOfTheWeek = settingRepository.cache.settingDao.get(
            "START_OF_THE_WEEK",
            "Monday"
        )

        return frequencyRepository.listFrequencies().map { frequency ->
            // End of the period to check: the itinerary's date when one exists, else the period's end
            val endDate: Date? = when (frequency.code) {
                // A one-time frequency ends on the given date itself, and its window is opened at
                // the start of the era further down.
                FrequencyType.ONETIME.code -> date

                FrequencyType.DAILY.code -> date.endOfDay

                // Tries the summary text parsed as yyyy-MM-dd first. If that is null, the range
                // key is parsed next, and if that is null too, the computed end of the week is
                // used.
                FrequencyType.WEEKLY.code ->
                    itineraryRepository.getSummaryText(
                        userId,
                        date.startOfWeek(startOfTheWeek),
                        date.endOfWeek(startOfTheWeek),
                        date
                    )?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(
                            date.startOfWeek(startOfTheWeek),
                            date.endOfWeek(startOfTheWeek),
                            date
                        )
                            ?.toDate("yyyy-MM-dd") ?: date.endOfWeek(startOfTheWeek)

                FrequencyType.MONTHLY.code ->
                    itineraryRepository.getSummaryText(
                        userId,
                        date.startOfMonth,
                        date.endOfMonth,
                        date
                    )?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(date.startOfMonth, date.endOfMonth, date)
                            ?.toDate("yyyy-MM-dd") ?: date.endOfMonth

                // The summary lookup starts at the first day of the quarter's last month, while
                // the range-key lookup spans the whole quarter from its start.
                FrequencyType.QUARTERLY.code ->
                    itineraryRepository.getSummaryText(
                        userId,
                        date.endOfQuarter.startOfMonth,
                        date.endOfQuarter,
                        date
                    )?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(
                            date.startOfQuarter,
                            date.endOfQuarter, date
                        )
                            ?.toDate("yyyy-MM-dd") ?: date.endOfQuarter

                // As with the quarter, the summary lookup starts at the first day of the month
                // holding the year's end, and the range key covers the full year.
                FrequencyType.YEARLY.code ->
                    itineraryRepository.getSummaryText(
                        userId,
                        date.endOfYear.startOfMonth,
                        date.endOfYear,
                        date
                    )?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.buildDateRangeKey(
                            date.startOfYear,
                            date.endOfYear,
                            date
                        )
                            ?.toDate("yyyy-MM-dd") ?: date.endOfYear

                else -> date.endOfEra
            }

            // The start of each window is picked here to match its frequency. Codes outside the
            // six known types map to an empty list, which the final filter then drops.
            frequency to when (frequency.code) {
                // Because the window starts at the start of the era, any attendance on or before
                // the date removes a one-time activity.
                FrequencyType.ONETIME.code ->
                    filter(
                        activityRepository.listActivitiesByDate(userId, date, frequency.id),
                        userId, date.startOfEra, endDate!!, date
                    )

                FrequencyType.DAILY.code ->
                    filter(
                        activityRepository.listActivitiesByDate(userId, date, frequency.id),
                        userId, date.startOfDay, endDate!!, date
                    )

                FrequencyType.WEEKLY.code ->
                    filter(
                        activityRepository.listActivitiesByDate(userId, date, frequency.id),
                        userId, date.startOfWeek(startOfTheWeek), endDate!!, date
                    )

                FrequencyType.MONTHLY.code ->
                    filter(
                        activityRepository.listActivitiesByDate(userId, date, frequency.id),
                        userId, date.startOfMonth, endDate!!, date
                    )

                FrequencyType.QUARTERLY.code ->
                    filter(
                        activityRepository.listActivitiesByDate(userId, date, frequency.id),
                        userId, date.startOfQuarter, endDate!!, date
                    )

                FrequencyType.YEARLY.code ->
                    filter(
                        activityRepository.listActivitiesByDate(userId, date, frequency.id),
                        userId, date.startOfYear, endDate!!,
                        date
                    )

                else -> emptyList()
            }
        }.filter { it.second.isNotEmpty() }
    }


    /**
     * Keeps an activity only if it has no transactionId, no attendance on dueDate and no
     * attendance between startDate and endDate. The && chain short-circuits, so an activity with a
     * transaction triggers no repository calls. The attendance-between check runs only after the
     * due-date check has passed.
     */
    suspend fun filter(
        activities: List<AttendanceActivity>,
        userId: Long,
        startDate: Date,
        endDate: Date,
        dueDate: Date,
    ): List<AttendanceActivity> {
        val filteredActivities: MutableList<AttendanceActivity> = mutableListOf()
        activities.forEach { activity ->
            if (activity.transactionId == null && !activityRepository.hasAttendanceOn(
                    activity.activityId,
                    userId,
                    dueDate
                ) &&
                !activityRepository.hasAttendanceBetween(
                    userId,
                    activity.activityId,
                    startDate,
                    endDate
                )
            ) {
                // This changes the same object taken from the input list, so the caller's instance
                // sees activityRequired set to false. Kept activities with no shifts in the window
                // keep their current flag.
                if (activityRepository.hasShiftsBetween(
                        userId,
                        activity.activityId,
                        startDate,
                        endDate
                    )
                ) activity.activityRequired = false
                filteredActivities.add(activity)
            }
        }
        // Kept activities stay in their input order.
        return filteredActivities
    }
}
