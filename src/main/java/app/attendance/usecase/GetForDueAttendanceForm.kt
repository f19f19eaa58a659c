/*
 * Builds the list of required attendance forms that are due on a given date and not yet submitted
 * for one attendance visit. execute collects the scheduled forms for the visit's store across
 * every listed frequency, keeps those the form engine can resolve, and hands them to
 * getDueRequiredForms. For each required form, that method works out the period start and the
 * period end, preferring itinerary dates over calendar ends. It then clips the due date by the
 * form's own end date and derives a notify date. A form is reported only when no submission exists
 * in its window and the date has reached the notify date.
 */
package app.attendance.usecase

import app.model.AttendanceForm
import app.model.DueActivityForm
import app.attendance.contract.PageController
import app.attendance.state.FrequencyType
import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.repository.AttendanceRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FormRepository
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import app.util.addToDate
import app.util.endOfDay
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.formatDateDefault
import app.util.isOnSameDay
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import app.util.toDate
import forms.engine.FormEngine
import java.util.Calendar
import java.util.Date

class GetForDueAttendanceForm(
    private val attendanceRepository: AttendanceRepository,
    private val formRepository: FormRepository,
    private val frequencyRepository: FrequencyRepository,
    private val settingRepository: CacheHolder,
    private val timeProvider: PageController,
    private val itineraryRepository: ReportRepository,
) {
    suspend fun execute(
        attendanceId: Long,
        date: Date,
    ): List<DueActivityForm> {
        // Falls back to 0 when the attendance has no itinerary.
        val itineraryId = attendanceRepository.attendanceCache.attendanceDao.findItineraryId(attendanceId) ?: 0L
        val frequencies = frequencyRepository.listFrequencies()
        val schedules = ArrayList<AttendanceForm>()
        for (frequency in frequencies) {
            // The cast is needed because the concrete cache exposes the dao, mapper and formatDate
            // used below.
            val formCache = formRepository.attendanceFormCache as AttendanceFormCacheImpl
            schedules.addAll(
                formCache.dao.listForms(attendanceRepository.getAttendance(attendanceId)?.storeId ?: -1L, frequency.id, 1, formCache.formatDate(date))
                    // Only keep forms the form engine can resolve (all of them when no provider is set)
                    .filter {
                        val provider = FormEngine.formProvider
                        provider == null || provider.findForm(it.formCode) != null
                    }
                    .map { formCache.mapper.toDomain(it) }
            )
        }
        // The date is passed on unchanged, so both steps judge the same day.
        return getDueRequiredForms(schedules, itineraryId, attendanceId, date)
    }

    /**
     * Turns schedules into due-form entries; every skip inside the loop uses continue, so one
     * unusable schedule never stops the others.
     */
    suspend fun getDueRequiredForms(
        schedules: List<AttendanceForm>,
        itineraryId: Long,
        attendanceId: Long,
        date: Date,
    ): List<DueActivityForm> {
        // With no schedules there is nothing to check, so no repository is read.
        if (schedules.isEmpty()) return listOf()
        val frequencies = frequencyRepository.listFrequencies()
        // Defaults to "Monday" when the setting is absent; the same value feeds every startOfWeek
        // and endOfWeek call so week bounds agree.
        val startOfWeek = settingRepository.cache.settingDao.get("START_OF_THE_WEEK", "Monday")

        val generalSettings = settingRepository.cache.settingDao
        // Number of days before the due date at which a form starts being listed; defaults to 2.
        val notifyWithIn = generalSettings.getInt("ACTIVITY_FORM_DUE_NOTIFY", 2)

        val requiredSchedules = schedules.filter { it.formRequired }
        val storeId = attendanceRepository.getAttendance(attendanceId)?.storeId ?: -1L
        val tasks = mutableListOf<DueActivityForm>()

        for (i in requiredSchedules) {
            // Schedules whose frequency is not listed, or has no code, are dropped.
            val s = frequencies.find { it.id == i.frequencyId } ?: continue
            val code = s.code ?: continue

            // Quarterly and yearly starts use the first day of the month holding the period's end;
            // for example, a quarter ending on the 31st of a month starts on the 1st of that
            // month. ONETIME, DAILY and unknown codes give null, so continue skips those
            // schedules.
            val start = when (code) {
                FrequencyType.WEEKLY.code -> startOfWeek(date, startOfWeek)
                FrequencyType.MONTHLY.code -> startOfMonth(date)
                FrequencyType.QUARTERLY.code -> startOfMonth(endOfQuarter(date))
                FrequencyType.YEARLY.code -> startOfMonth(endOfYear(date))
                FrequencyType.ONETIME.code -> null
                FrequencyType.DAILY.code -> null
                else -> null
            } ?: continue

            // End of the period: the itinerary's dates when known, else the calendar end
            val end = when (code) {
                FrequencyType.ONETIME.code -> date
                FrequencyType.DAILY.code -> endOfDay(date)
                // Each period first asks for a store-specific end date, then for any itinerary end
                // within the window, and finally uses the calendar end.
                FrequencyType.WEEKLY.code ->
                    itineraryRepository.findEndDate(storeId, start, endOfWeek(date, startOfWeek), date)
                        ?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.findItineraryEndDate(start, endOfWeek(date, startOfWeek), date)
                            ?.toDate("yyyy-MM-dd")
                        ?: endOfWeek(date, startOfWeek)

                FrequencyType.MONTHLY.code ->
                    itineraryRepository.findEndDate(storeId, start, endOfMonth(date), date)
                        ?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.findItineraryEndDate(start, endOfMonth(date), date)
                            ?.toDate("yyyy-MM-dd")
                        ?: endOfMonth(date)

                FrequencyType.QUARTERLY.code ->
                    itineraryRepository.findEndDate(storeId, start, endOfQuarter(date), date)
                        ?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.findItineraryEndDate(start, endOfQuarter(date), date)
                            ?.toDate("yyyy-MM-dd")
                        ?: endOfQuarter(date)

                FrequencyType.YEARLY.code ->
                    itineraryRepository.findEndDate(storeId, start, endOfYear(date), date)
                        ?.toDate("yyyy-MM-dd")
                        ?: itineraryRepository.findItineraryEndDate(start, endOfYear(date), date)
                            ?.toDate("yyyy-MM-dd")
                        ?: endOfYear(date)

                else -> null
            } ?: continue

            // Example: the period ends on the 31st and the form ends on the 20th, checked on the
            // 10th; the form end is before the period end, so the due date is the 20th. A form
            // ending after the 31st keeps the 31st.
            val dueDate = if (code != FrequencyType.ONETIME.code && code != FrequencyType.DAILY.code) {
                val frm = formRepository.getForm(i.formId)
                val formEndDate = frm?.endDate?.toDate("yyyy-MM-dd HH:mm:ss")
                if (formEndDate != null) {
                    // A form whose end date falls on an earlier day than the date is skipped
                    // entirely.
                    if (date.after(formEndDate) && !date.isOnSameDay(formEndDate)) continue
                    if (!formEndDate.before(end) && !formEndDate.isOnSameDay(date)) end else formEndDate
                } else {
                    end
                }
            } else {
                end
            }

            // Without an itinerary notify date, it steps back notifyWithIn days; a due date on the
            // 31st with 2 gives the 29th.
            val notifyDate = itineraryRepository.findNotifyDate(storeId, start, dueDate, date, notifyWithIn)
                ?: dueDate.addToDate(Calendar.DAY_OF_MONTH, (notifyWithIn * -1))

            // Quarterly and yearly forms also accept a submission made since the true period
            // start, not only since the later start computed above.
            val submitted = if (code == FrequencyType.QUARTERLY.code || code == FrequencyType.YEARLY.code) {
                val periodStart = when (code) {
                    FrequencyType.QUARTERLY.code -> startOfQuarter(date)
                    FrequencyType.YEARLY.code -> startOfYear(date)
                    else -> null
                } ?: continue
                formRepository.hasSubmission(attendanceId, i.formId, start, dueDate) ||
                    formRepository.hasSubmission(attendanceId, i.formId, periodStart, dueDate)
            } else {
                formRepository.hasSubmission(attendanceId, i.formId, start, dueDate)
            }

            // Zero-padded yyyy-MM-dd strings compare in date order, so the check is day-precise
            // and ignores time of day.
            if (!submitted &&
                date.formatDateDefault("yyyy-MM-dd") >= notifyDate.formatDateDefault("yyyy-MM-dd")
            ) {
                // The due date is formatted as text like "Mar 31, 2024" for display.
                tasks.add(
                    DueActivityForm(
                        i.formId, attendanceId,
                        2,
                        i.formName,
                        code,
                        dueDate.formatDateDefault("MMM dd, yyyy")
                    )
                )
            }
        }
        // Entries come out in the order of the required schedules.
        return tasks
    }
}
