/*
 * Checks whether an attendance has completed all its required activities as of a given date,
 * returning Success, or a Failure that carries the missing activities or the leftover field
 * values. execute loads the attendance, gathers activities across every frequency, keeps the
 * required ones and passes them to getMissingRequiredActivity. For each activity, that method
 * builds a period from the frequency code and may shorten it with itinerary data or the activity's
 * own end date. It then checks recorded overtime, plus absences for some one-time activities, but
 * only once the period has ended. Missing activities are reported before field values are looked
 * at.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.attendance.state.FrequencyType
import app.cache.repository.ActivityRepository
import app.cache.repository.AttendanceRepository
import app.cache.repository.CacheHolder
import app.cache.repository.FrequencyRepository
import app.cache.repository.ReportRepository
import app.model.AttendanceActivity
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
import com.peldato.domain.exception.MissingActivityRequiredFields
import com.peldato.domain.exception.MissingRequiredActivitiesException
import java.util.Date

/**
 * The repositories are injected, and settingRepository supplies the week-start setting used for
 * weekly periods.
 */
class ValidateAttendanceActivitiesUseCase(
    val attendanceRepository: AttendanceRepository,
    val activityRepository: ActivityRepository,
    val frequencyRepository: FrequencyRepository,
    val settingRepository: CacheHolder,
    val timeProvider: PageController,
    val itineraryRepository: ReportRepository
) {
    /** The validator's name for execute: the attendance's required activities as of timeIn. */
    suspend fun validateActivities(storeId: Long, timeIn: Date): Result<Unit> = execute(storeId, timeIn)

    /**
     * Validation runs in two stages, and the first failing stage decides the result. A missing
     * attendance yields a Failure with a bare Exception, so callers cannot tell it apart from
     * other errors by type.
     */
    suspend fun execute(attendanceId: Long, date: Date): Result<Unit> {
        val attendance = attendanceRepository.getAttendance(attendanceId) ?: return Result.Failure(Exception())

        // The fold concatenates each frequency's activity list in the order the frequencies are
        // listed. An activity returned under more than one frequency stays duplicated.
        val requiredActivities =
            frequencyRepository.listFrequencies().fold(listOf<AttendanceActivity>()) { a, b ->
                a + activityRepository.listActivities(attendanceId, b.id)
            }.filter {
                it.activityRequired
            }

        // The check date is passed through unchanged; it decides both the attendance lookups and
        // whether a period counts as ended.
        val missingRequiredActivities = getMissingRequiredActivity(requiredActivities, attendance, date)

        if (missingRequiredActivities.isNotEmpty()) {
            // Field values are not checked at all while any required activity is missing.
            return Result.Failure(MissingRequiredActivitiesException(missingRequiredActivities))
        }

        // Validate required fields in fieldValues
        val fieldValues = activityRepository.listFieldValues(attendanceId, null)

        // Any entry returned by the unfiltered field-value query counts as a failure, so success
        // needs an empty list.
        return if (fieldValues.isEmpty()) Result.Success(Unit)
        else Result.Failure(MissingActivityRequiredFields(fieldValues))
    }

    /**
     * Returns the required activities that count as not done by the date, in input order.
     */
    suspend fun getMissingRequiredActivity(
        requiredActivities: List<AttendanceActivity>,
        attendance: AttendanceIn,
        date: Date
    ): List<AttendanceActivity> {
        // An attendance date that does not parse as yyyy-MM-dd yields an empty list, which execute
        // treats as nothing missing.
        val attendanceDate = attendance.attendanceDate.toDate("yyyy-MM-dd") ?: return listOf()
        val frequencies = frequencyRepository.listFrequencies()
        // "Monday" is passed as the fallback for the week-start setting, and the value feeds every
        // startOfWeek/endOfWeek call below.
        val startOfWeek = settingRepository.cache.settingDao
            .get("START_OF_THE_WEEK", "Monday")
        val missingActivities = mutableListOf<AttendanceActivity>()

        // An activity is skipped when it already has a transactionId, or when attendance exists
        // for it on either the check date or the attendance date.
        requiredActivities.forEach { activity ->
            // •  التحقق من غياب transactionId
            if (activity.transactionId == null) {
                // •  التحقق من عدم وجود حضور مماثل في attendance ActivityTransaction
                if (!activityRepository.hasAttendanceOn(activity.activityId, attendance.storeId, date)
                    && !activityRepository.hasAttendanceOn(
                        activity.activityId,
                        attendance.storeId,
                        attendanceDate
                    )
                ) {
                    // •  حساب الحد الأدنى والأقصى لفترة الحضور بناءً على التكرار
                    val frequency = frequencies.find { it.id == activity.frequencyId } ?: return@forEach
                    // startDate is fixed per branch. endDate is a var because it may be cut short
                    // by the activity's end date below.
                    val startDate: Date
                    var endDate: Date

                    // An unknown frequency code, or a frequency id not in the list, skips the
                    // activity, so it is never reported.
                    when (frequency.code) {
                        FrequencyType.ONETIME.code -> {
                            // A one-time period runs from the era start up to the check date, so
                            // overtime recorded at any earlier time counts.
                            startDate = attendanceDate.startOfEra()
                            endDate = date
                        }
                        FrequencyType.DAILY.code -> {
                            startDate = attendanceDate.startOfDay()
                            endDate = attendanceDate.endOfDay()
                        }
                        FrequencyType.WEEKLY.code -> {
                            startDate = attendanceDate.startOfWeek(startOfWeek)
                            // The period end is the first value that parses as yyyy-MM-dd: the
                            // store's summary text, then the date-range key, then the calendar end
                            // of the week. The monthly, quarterly and yearly branches repeat this
                            // chain.
                            val summary = itineraryRepository.getSummaryText(
                                attendance.storeId,
                                startDate,
                                attendanceDate.endOfWeek(startOfWeek),
                                date
                            )?.toDate("yyyy-MM-dd")
                                ?: itineraryRepository.buildDateRangeKey(
                                    startDate,
                                    attendanceDate.endOfWeek(startOfWeek),
                                    date
                                )
                                    ?.toDate("yyyy-MM-dd")
                                ?: attendanceDate.endOfWeek(startOfWeek)
                            endDate = summary
                        }
                        FrequencyType.MONTHLY.code -> {
                            startDate = attendanceDate.startOfMonth()
                            val summary = itineraryRepository.getSummaryText(
                                attendance.storeId,
                                startDate,
                                attendanceDate.endOfMonth(),
                                date
                            )?.toDate("yyyy-MM-dd")
                                ?: itineraryRepository.buildDateRangeKey(
                                    startDate,
                                    attendanceDate.endOfMonth(),
                                    date
                                )
                                    ?.toDate("yyyy-MM-dd")
                                ?: attendanceDate.endOfMonth()
                            endDate = summary
                        }
                        FrequencyType.QUARTERLY.code -> {
                            startDate = attendanceDate.endOfQuarter().startOfMonth()
                            val summary = itineraryRepository.getSummaryText(
                                attendance.storeId,
                                startDate,
                                attendanceDate.endOfQuarter(),
                                date
                            )?.toDate("yyyy-MM-dd")
                                ?: itineraryRepository.buildDateRangeKey(
                                    startDate,
                                    attendanceDate.endOfQuarter(),
                                    date
                                )
                                    ?.toDate("yyyy-MM-dd")
                                ?: attendanceDate.endOfQuarter()
                            endDate = summary
                        }
                        FrequencyType.YEARLY.code -> {
                            startDate = attendanceDate.endOfYear().startOfMonth()
                            val summary = itineraryRepository.getSummaryText(
                                attendance.storeId,
                                startDate,
                                attendanceDate.endOfYear(),
                                date
                            )?.toDate("yyyy-MM-dd")
                                ?: itineraryRepository.buildDateRangeKey(
                                    startDate,
                                    attendanceDate.endOfYear(),
                                    date
                                )
                                    ?.toDate("yyyy-MM-dd")
                                ?: attendanceDate.endOfYear()
                            endDate = summary
                        }
                        else -> return@forEach
                    }

                    // For periodic frequencies only, an activity end date (yyyy-MM-dd HH:mm:ss)
                    // replaces endDate when it is earlier, or when it falls on the check date. For
                    // example, if a month ends on the 31st and the activity ends on the 15th, the
                    // period closes on the 15th.
                    if (frequency.code != FrequencyType.ONETIME.code && frequency.code != FrequencyType.DAILY.code) {
                        activityRepository.getActivity(activity.activityId)?.endDate?.let {
                            val activityEndDate = it.toDate("yyyy-MM-dd HH:mm:ss")

                            if (activityEndDate != null && (activityEndDate.before(endDate) || activityEndDate.isOnSameDay(date))) {
                                endDate = activityEndDate
                            }
                        }
                    }

                    // The yyyy-MM-dd strings sort in date order, so this compares whole days. A
                    // check on the 20th against a period that ends on the 30th adds nothing.
                    if (date.formatDateDefault("yyyy-MM-dd") >= endDate.formatDateDefault("yyyy-MM-dd")) {
                        // •  التحقق من وجود حضور أولاً في حالة ربع سنوية أو سنوية
                        val hasOvertime = when (frequency.code) {
                            FrequencyType.QUARTERLY.code, FrequencyType.YEARLY.code -> {
                                // Quarterly and yearly activities also accept overtime from the
                                // start of the check date's quarter or year up to endDate. A hit
                                // in either window counts.
                                val startSummary =
                                    if (frequency.code == FrequencyType.QUARTERLY.code) date.startOfQuarter() else date.startOfYear()
                                activityRepository.hasOvertimeBetween(
                                    attendance.id,
                                    activity.activityId,
                                    startDate,
                                    endDate
                                ) || activityRepository.hasOvertimeBetween(
                                    attendance.id, activity.activityId, startSummary, endDate
                                )
                            }

                            else -> activityRepository.hasOvertimeBetween(
                                attendance.id,
                                activity.activityId,
                                startDate,
                                endDate
                            )
                        }

                        // The case with no overtime and the one-time case below are disjoint, so
                        // an activity is added at most once.
                        if (!hasOvertime) {
                            missingActivities.add(activity)
                        }

                        // •  في حالة وجود حضور أولاً، نتحقق من وجود خريطة إغلاق
                        val closeMap = activityRepository.hasFieldMaps(activity.activityId)

                        // A one-time activity that has overtime and field maps still needs an
                        // absence recorded within the period; otherwise it is reported as missing.
                        if (hasOvertime && frequency.code == FrequencyType.ONETIME.code && closeMap) {
                            if (!activityRepository.hasAbsencesBetween(
                                    attendance.id,
                                    activity.activityId,
                                    startDate,
                                    endDate
                                )
                            ) {
                                missingActivities.add(activity)
                            }
                        }
                    }
                }
            }
        }
        // The result is empty when every required activity was skipped, is still inside its
        // period, or passed its checks.
        return missingActivities
    }
}
