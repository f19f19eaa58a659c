/*
 * Decides whether an attendance can be completed by checking its forms against the forms'
 * frequency windows. `validate` loads the attendance, then gathers form fields across every
 * frequency. It asks `findMissingRequiredForms` for required forms that have no submission in
 * their window, and it also filters drafts. Weekly to yearly windows get their end from
 * `resolvePeriodEnd`, which asks the itinerary repository before falling back to the calendar
 * period end. Missing forms outrank drafts when the result is built.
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
import app.model.AttendanceIn
import app.model.Result
import app.util.endOfDay
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.formatDateDefault
import app.util.isOnSameDay
import app.util.startOfDay
import app.util.startOfEra
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import app.util.toDate
import com.peldato.domain.exception.HasDraftFormException
import com.peldato.domain.exception.MissingRequiredFormsException
import java.util.Date

/**
 * Validates that all required forms have been answered before completing an attendance.
 * Also checks for draft forms.
 */
class AttendanceFormsValidator(
    private val attendanceRepository: AttendanceRepository,
    private val formRepository: FormRepository,
    private val frequencyRepository: FrequencyRepository,
    private val settingRepository: CacheHolder,
    private val timeProvider: PageController,
    private val itineraryRepository: ReportRepository,
) {

    /**
     * Validate all forms for an attendance.
     * Returns Failure when the attendance is not found, required forms are missing
     * or draft forms exist; otherwise Success(Unit).
     */
    suspend fun validate(attendanceId: Long, dateTime: Date): Result<Unit> {
        // The lookup happens before any form is loaded, so an unknown id fails without touching
        // the form or frequency repositories.
        val attendance = attendanceRepository.getAttendance(attendanceId)
            ?: return Result.Failure(Exception("Attendance Not Found"))

        // Aggregate forms from all frequencies
        val frequencies = frequencyRepository.listFrequencies()
        val forms = mutableListOf<AttendanceForm>()
        for (frequency in frequencies) {
            // Each frequency's fields for this attendance are appended in frequency order into one
            // list that both checks below share.
            forms.addAll(formRepository.listFormFields(attendanceId, frequency.id))
        }

        val missingRequired = findMissingRequiredForms(forms, attendance, dateTime)
        // A draft is a field with a transaction whose required answers are incomplete; such a
        // field can also appear in the missing list.
        val draftForms = forms.filter { it.transactionId != null && !it.isRequiredAnswered }

        // Missing required forms take precedence, so drafts are reported only when nothing
        // required is missing.
        return when {
            missingRequired.isNotEmpty() ->
                Result.Failure(MissingRequiredFormsException(missingRequired))

            draftForms.isNotEmpty() ->
                Result.Failure(HasDraftFormException(draftForms))

            else -> Result.Success(Unit)
        }
    }

    /**
     * Find forms that are required but not yet answered.
     */
    private suspend fun findMissingRequiredForms(
        formFields: List<AttendanceForm>,
        attendance: AttendanceIn,
        activeDate: Date,
    ): List<AttendanceForm> {
        // An attendance date that does not parse as yyyy-MM-dd yields no missing forms, so
        // validation then depends only on the draft check.
        val attendanceDate = attendance.attendanceDate.toDate("yyyy-MM-dd")
            ?: return emptyList()

        if (formFields.isEmpty()) return emptyList()

        val frequencies = frequencyRepository.listFrequencies()
        // The configured first weekday drives both the start and end of weekly windows below.
        val startOfTheWeek = settingRepository.cache.settingDao.get("START_OF_THE_WEEK", "Monday")

        val missingForms = mutableListOf<AttendanceForm>()

        val requiredForms = formFields.filter { it.formRequired }
        for (field in requiredForms) {
            // Fields already answered through a transaction are never reported as missing.
            if (field.transactionId != null && field.isRequiredAnswered) continue

            // A field whose frequency is unknown or has no code is skipped rather than reported.
            val freq = frequencies.find { it.id == field.frequencyId } ?: continue
            val freqCode = freq.code ?: continue

            // For example, a monthly form on an attendance dated the 14th starts its window on the
            // 1st of that month; quarterly and yearly start at the first day of the period's last
            // month.
            val startDateBase = when (freqCode) {
                FrequencyType.ONETIME.code -> attendanceDate.startOfEra()
                FrequencyType.DAILY.code -> attendanceDate.startOfDay()
                FrequencyType.WEEKLY.code -> attendanceDate.startOfWeek(startOfTheWeek)
                FrequencyType.MONTHLY.code -> attendanceDate.startOfMonth()
                FrequencyType.QUARTERLY.code -> attendanceDate.endOfQuarter().startOfMonth()
                FrequencyType.YEARLY.code -> attendanceDate.endOfYear().startOfMonth()
                else -> continue
            }

            // One-time windows run up to the active date and daily windows to the end of the
            // attendance day. The longer periods let `resolvePeriodEnd` replace the calendar end.
            val endDateBase: Date = when (freqCode) {
                FrequencyType.ONETIME.code -> activeDate
                FrequencyType.DAILY.code -> attendanceDate.endOfDay()
                FrequencyType.WEEKLY.code -> {
                    val weekEnd = attendanceDate.endOfWeek(startOfTheWeek)
                    resolvePeriodEnd(attendance.storeId, startDateBase, weekEnd, activeDate)
                }
                FrequencyType.MONTHLY.code -> {
                    val monthEnd = attendanceDate.endOfMonth()
                    resolvePeriodEnd(attendance.storeId, startDateBase, monthEnd, activeDate)
                }
                FrequencyType.QUARTERLY.code -> {
                    val quarterEnd = attendanceDate.endOfQuarter()
                    resolvePeriodEnd(attendance.storeId, startDateBase, quarterEnd, activeDate)
                }
                FrequencyType.YEARLY.code -> {
                    val yearEnd = attendanceDate.endOfYear()
                    resolvePeriodEnd(attendance.storeId, startDateBase, yearEnd, activeDate)
                }
                else -> continue
            }

            // Check form end date
            val finalEndDate = if (freqCode != FrequencyType.ONETIME.code &&
                freqCode != FrequencyType.DAILY.code
            ) {
                // For weekly to yearly forms, the form's own end date replaces the window end only
                // when it falls on or after the active date's day; a missing or unparsable end
                // date keeps the computed end.
                val formEndDateStr = formRepository.getForm(field.formId)?.endDate
                val formEndDate = formEndDateStr?.toDate("yyyy-MM-dd HH:mm:ss")
                if (formEndDate != null && (activeDate.isOnSameDay(formEndDate) || activeDate.before(formEndDate))) {
                    formEndDate
                } else {
                    endDateBase
                }
            } else {
                endDateBase
            }

            // Only check once the active date has reached the end date of the window
            if (activeDate.formatDateDefault("yyyy-MM-dd")
                    .compareTo(finalEndDate.formatDateDefault("yyyy-MM-dd")) < 0
            ) continue

            // This runs only once the active day has reached the window's end day, so forms are
            // never flagged before their window closes.
            val hasSubmission = formRepository.hasSubmissionBetween(
                attendance.id, field.formId, startDateBase, finalEndDate
            )

            // Quarterly and yearly forms get a second query starting at the active date's quarter
            // or year start, and they count as missing only when both queries find nothing.
            if (freqCode == FrequencyType.QUARTERLY.code || freqCode == FrequencyType.YEARLY.code) {
                val prevStart = if (freqCode == FrequencyType.QUARTERLY.code)
                    activeDate.startOfQuarter()
                else
                    activeDate.startOfYear()

                if (!hasSubmission && !formRepository.hasSubmissionBetween(
                        attendance.id, field.formId, prevStart, finalEndDate
                    )
                ) {
                    missingForms.add(field)
                }
            } else {
                if (!hasSubmission) {
                    missingForms.add(field)
                }
            }
        }

        // Fields are returned in the order of the aggregated input list.
        return missingForms
    }

    /**
     * Resolve window end date using itinerary and date range data.
     */
    private suspend fun resolvePeriodEnd(
        storeId: Long,
        periodStart: Date,
        periodEnd: Date,
        activeDate: Date,
    ): Date {
        // The summary text is tried first; a null or unparsable value falls through to the date
        // range key.
        val summaryText = itineraryRepository.getSummaryText(storeId, periodStart, periodEnd, activeDate)
        val resolved = summaryText?.toDate("yyyy-MM-dd")
        if (resolved != null) return resolved

        // Fall back to the date range lookup
        val dateRangeText = itineraryRepository.buildDateRangeKey(periodStart, periodEnd, activeDate)
        val dateRangeResolved = dateRangeText?.toDate("yyyy-MM-dd")
        if (dateRangeResolved != null) return dateRangeResolved

        // When neither lookup yields a yyyy-MM-dd date, the calendar period end computed by the
        // caller is used.
        return periodEnd
    }
}
