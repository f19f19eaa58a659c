/*
 * Works out which of an attendance's forms are still due by reading the frequencies, the
 * week-start setting, the store's itinerary dates and the submission records. The execute method
 * sets a date window for each frequency and lists that frequency's forms. It passes them to
 * removeAnsweredRequired, which asks the form repository about each form in turn. The remaining
 * forms are then sorted, and frequencies left with no forms are dropped.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.attendance.state.FrequencyType
import app.cache.repository.AttendanceRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FormRepository
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import app.model.AttendanceForm
import app.model.Frequency
import app.util.endOfDay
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

/**
 * Lists, for every frequency, the attendance's forms that have no submission yet in the
 * current period of that frequency, required forms first and then by sequence.
 *
 * Frequencies without any remaining form are left out of the result.
 */
class GetAttendanceFormsUseCase(
    private val attendanceRepository: AttendanceRepository,
    private val formRepository: FormRepository,
    private val frequencyRepository: FrequencyRepository,
    private val settingRepository: CacheHolder,
    private val timeProvider: PageController,
    private val itineraryRepository: ReportRepository
) {
    /**
     * Returns one pair per frequency that still has due forms, in the order listFrequencies gives
     * them. The today argument fixes every period, so the same call gives the same windows
     * whatever the wall clock says.
     */
    suspend fun execute(attendanceId: Long, today: Date): List<Pair<Frequency, List<AttendanceForm>>> {
        val attendance = attendanceRepository.getAttendance(attendanceId)
        // A missing attendance does not stop the lookup: the itinerary queries then use store 0,
        // and the form queries still use attendanceId.
        val storeId = attendance?.storeId ?: 0L
        val allFrequencies = frequencyRepository.listFrequencies()
        // 获取一周的起始日
        val startOfTheWeek: String = settingRepository.cache.settingDao.get("START_OF_THE_WEEK", "Monday")

        // Each frequency's code picks its window; a code outside these cases falls to else, gets
        // an empty list and is dropped at the end.
        val formTemplatesWithFrequency = allFrequencies.map { frequency ->
            val list: List<AttendanceForm> = when (frequency.code) {
                // The window runs from the start of the era up to today, so one submission at any
                // earlier time hides the form for good.
                FrequencyType.ONETIME.code -> {
                    removeAnsweredRequired(
                        formRepository.listFormFields(attendanceId, frequency.id),
                        attendanceId, startOfEra(today), today
                    )
                }

                // Daily forms count as done only if submitted between the start and end of today's
                // calendar day.
                FrequencyType.DAILY.code -> {
                    val endOfDay = endOfDay(today)
                    removeAnsweredRequired(
                        formRepository.listFormFields(attendanceId, frequency.id),
                        attendanceId, startOfDay(today), endOfDay
                    )
                }

                FrequencyType.WEEKLY.code -> {
                    // The week bounds follow the START_OF_THE_WEEK setting, which is "Monday" when
                    // unset, so changing it moves which submissions count for weekly forms.
                    val startOfWeek = startOfWeek(today, startOfTheWeek)
                    val endOfWeek = endOfWeek(today, startOfTheWeek)

                    // Period end taken from the itinerary, else the end of the week
                    val date = itineraryRepository.getSummaryText(storeId, startOfWeek, endOfWeek, today)
                        ?.let { toDate(it, "yyyy-MM-dd") }
                        ?: itineraryRepository.buildDateRangeKey(startOfWeek, endOfWeek, today)
                            ?.let { toDate(it, "yyyy-MM-dd") }
                        ?: endOfWeek
                    // The window's end comes from the summary text if that is non-null. Failing
                    // that it comes from buildDateRangeKey, and failing that it is the plain end
                    // of the week. Both strings are read as yyyy-MM-dd.
                    removeAnsweredRequired(
                        formRepository.listFormFields(attendanceId, frequency.id),
                        attendanceId, startOfWeek, date
                    )
                }

                FrequencyType.MONTHLY.code -> {
                    val endOfMonth = endOfMonth(today)
                    // Same three-step choice of end date as the weekly case, over the calendar
                    // month.
                    val date = itineraryRepository.getSummaryText(
                        storeId = storeId, startOfMonth(today), endOfMonth, today
                    )?.let { toDate(it, "yyyy-MM-dd") }
                        ?: itineraryRepository.buildDateRangeKey(
                            startOfMonth(today), endOfMonth, today
                        )?.let { toDate(it, "yyyy-MM-dd") }
                        ?: endOfMonth
                    removeAnsweredRequired(
                        formRepository.listFormFields(attendanceId, frequency.id),
                        attendanceId, startOfMonth(today), date
                    )
                }

                FrequencyType.QUARTERLY.code -> {
                    val endOfQuarter = endOfQuarter(today)
                    // The summary query starts at the first day of the quarter's last month, while
                    // buildDateRangeKey and the submission window start at the quarter's first
                    // day.
                    val date = itineraryRepository.getSummaryText(
                        storeId = storeId, startOfMonth(endOfQuarter), endOfQuarter, today
                    )?.let { toDate(it, "yyyy-MM-dd") }
                        ?: itineraryRepository.buildDateRangeKey(
                            startOfQuarter(today), endOfQuarter, today
                        )?.let { toDate(it, "yyyy-MM-dd") }
                        ?: endOfQuarter
                    removeAnsweredRequired(
                        formRepository.listFormFields(attendanceId, frequency.id),
                        attendanceId, startOfQuarter(today), date
                    )
                }

                FrequencyType.YEARLY.code -> {
                    val endOfYear = endOfYear(today)
                    // As in the quarterly case, the summary query starts at the first day of the
                    // year's last month, while the fallback and the window use the year's start.
                    val date = itineraryRepository.getSummaryText(
                        storeId = storeId, startOfMonth(endOfYear), endOfYear, today
                    )?.let { toDate(it, "yyyy-MM-dd") }
                        ?: itineraryRepository.buildDateRangeKey(
                            startOfYear(today), endOfYear, today
                        )?.let { toDate(it, "yyyy-MM-dd") }
                        ?: endOfYear
                    removeAnsweredRequired(
                        formRepository.listFormFields(attendanceId, frequency.id),
                        attendanceId, startOfYear(today), date
                    )
                }

                else -> emptyList()
            }
            // Sorting on !formRequired puts required forms first, since false sorts before true,
            // and ties fall back to formSequence. For example, (optional, 1), (required, 5) and
            // (required, 2) come out as 2, 5, 1.
            frequency to list.sortedWith(compareBy({ form -> !form.formRequired }, { form -> form.formSequence }))
        }

        // Dropping empty lists happens after sorting, so a frequency whose forms were all
        // submitted does not appear at all.
        return formTemplatesWithFrequency.filterNot { it.second.isEmpty() }
    }

    /**
     * Removes the forms that already have a submission for the attendance between
     * [startDateTime] and [expiredDateTime].
     *
     * @param formList The list of form templates to filter.
     * @param attendanceId The attendance ID for checking submission existence.
     * @param startDateTime Start of the time window to check for submissions.
     * @param expiredDateTime End of the time window to check for submissions.
     * @return The forms without a submission in that window.
     */
    private suspend fun removeAnsweredRequired(
        formList: List<AttendanceForm>,
        attendanceId: Long,
        startDateTime: Date,
        expiredDateTime: Date
    ): List<AttendanceForm> {
        val resultList = ArrayList<AttendanceForm>()
        // Each form costs one hasSubmissionBetween call, made one after another. The forms that
        // are kept stay in their input order.
        formList.forEach { attendanceForm ->
            if (!formRepository.hasSubmissionBetween(
                    attendanceId,
                    attendanceForm.formId,
                    startDateTime,
                    expiredDateTime
                )
            ) {
                resultList.add(attendanceForm)
            }
        }
        return resultList
    }
}
