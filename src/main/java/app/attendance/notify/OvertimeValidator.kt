/*
 * Decides whether the user may file overtime now, returning the first blocking reason as an
 * ErrorOutcome, or a NullErrorOutcome when none applies. currentSession checks in order: a
 * schedule exists, overtimeRule.isSyncPending() holds, the scheduled end has passed but the window
 * of OVERTIME_PERIOD hours after it has not, there is no draft, enough hours were worked, the
 * time-out status, and no overtime exists yet. Times are compared as "yyyy-MM-dd HH:mm:ss"
 * strings, which sort like the instants they name. The schedule and the current date come from
 * WorkScheduleProvider, and the clock time comes from PageController.
 */
package app.attendance.notify

import android.content.Context
import app.attendance.contract.PageController
import app.result.Outcome
import app.result.Outcome.ErrorOutcome
import app.result.Outcome.NullErrorOutcome
import app.ui.addToDateString
import app.util.format
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.attendance.validator.AfterOvertimePeriodException
import com.peldato.pplus2.attendance.validator.IncompleteWorkHoursException
import com.peldato.pplus2.attendance.validator.NoScheduleException
import com.peldato.pplus2.attendance.validator.OvertimeExistsException
import com.peldato.pplus2.attendance.validator.OvertimeNotAllowedException
import com.peldato.pplus2.attendance.validator.TimeOutAutomaticException
import com.peldato.pplus2.attendance.validator.TimeOutRestrictedException
import com.peldato.pplus2.attendance.validator.TimedInException
import com.peldato.pplus2.attendance.validator.WorkScheduleNotOverException
import java.util.Calendar
import kotlin.math.abs

class OvertimeValidator(
    val context: Context,
    db: PplusDb,
    private val timeProvider: PageController,
    private val attendanceValidator: SessionRepository,
    private val workScheduleValidator: WorkScheduleProvider
) : TimeOutSessionSource {

    private val attendanceDao = db.attendanceDao()
    private val overtimeDao = db.overtimeDao()
    private val settingsStore = db.settingDao()
    private val scheduleDao = db.shiftSegmentBuilder()
    private val overtimeRule = db.userSession()

    /**
     * The first failing check decides the result, so reordering these checks changes which
     * exception is reported.
     */
    override val currentSession: Outcome
        get() {
            workScheduleValidator.getWorkSchedule()
                ?: return ErrorOutcome(NoScheduleException(context), null)

            if (!overtimeRule.isSyncPending())
                return ErrorOutcome(OvertimeNotAllowedException(context), null)

            val schedEnd = scheduleEndTime
            // A current time equal to the scheduled end still counts as not over.
            if (schedEnd != null && currentDateTime <= schedEnd)
                return ErrorOutcome(WorkScheduleNotOverException(context), null)

            // Example: with an end of 17:00:00 and OVERTIME_PERIOD 3, the window closes at
            // 20:00:00, and at 20:00:01 AfterOvertimePeriodException is returned.
            val schedOTEnd = scheduleEndTime?.let {
                addToDateString(
                    it,
                    "yyyy-MM-dd HH:mm:ss",
                    Calendar.HOUR,
                    settingsStore.getSettingInt("OVERTIME_PERIOD", 0)
                )
            }
            if (schedOTEnd != null && currentDateTime > schedOTEnd)
                return ErrorOutcome(AfterOvertimePeriodException(context), null)

            if (attendanceValidator.hasDraft())
                return ErrorOutcome(TimedInException(context), null)

            if (!isLocked())
                return ErrorOutcome(IncompleteWorkHoursException(context), null)

            // A time-out status of 3 for the current record gives TimeOutAutomaticException and 0
            // gives TimeOutRestrictedException; a missing record or time-out skips both checks.
            if (attendanceValidator.getCurrentRecord()?.id?.let {
                    attendanceDao.findAttendanceOut(it)?.status
                } == 3)
                return ErrorOutcome(TimeOutAutomaticException(context), null)

            if (attendanceValidator.getCurrentRecord()?.id?.let {
                    attendanceDao.findAttendanceOut(it)?.status
                } == 0)
                return ErrorOutcome(TimeOutRestrictedException(context), null)

            return if (isSnoozed()) ErrorOutcome(OvertimeExistsException(context), null)
            else NullErrorOutcome()
        }

    override suspend fun loadSession(sessionId: Long) = attendanceValidator.loadSession(sessionId)
    /**
     * True only from the scheduled end through OVERTIME_PERIOD hours after it, both ends included;
     * false when there is no schedule.
     */
    override fun hasPendingSession() =
        scheduleEndTime?.let {
            val schedEnd = addToDateString(
                it,
                "yyyy-MM-dd HH:mm:ss",
                Calendar.HOUR,
                settingsStore.getSettingInt("OVERTIME_PERIOD", 0)
            )
            val now = currentDateTime
            (now >= it && now <= schedEnd)
        } ?: false

    /**
     * Comes from formatCurrentTime; in WorkScheduleProviderImpl this follows the time-in limit, so
     * under GRAVEYARD it can be the previous day rather than the clock date.
     */
    val currentDate
        get() = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
    /**
     * Uses the actual clock time, not the shifted date used by currentDate.
     */
    val currentDateTime
        get() = timeProvider.getViewController().now().date.format("yyyy-MM-dd HH:mm:ss")

    /**
     * True when today's latest time-in and the time-out found by code both exist and are at least
     * MINIMUM_WORK_HOURS whole hours apart. Example: in at 08:00 and out at 16:59 gives 8.98
     * hours, floored to 8, so a MINIMUM_WORK_HOURS of 9 fails.
     */
    override fun isLocked(): Boolean {
        var status: Boolean

        val today = currentDate
        val minWorkHours = settingsStore.getSettingInt("MINIMUM_WORK_HOURS", 0)
        val inTime = attendanceDao.findLatestIn(today)?.createdDate
            ?.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val currentDate = if (inTime != null) {
            timeProvider.getViewController().getCurrentTime()?.format("yyyy-MM-dd")
        } else {
            ""
        }
        val outTime = if (inTime != null) {
            attendanceDao.findOutByCode(today)?.createdDate
                ?.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        } else {
            null
        }

        if (inTime != null && outTime != null) {
            // abs makes the result independent of which timestamp is later; the value is divided
            // down from milliseconds to seconds.
            val diff = abs((inTime.time - outTime.time).toDouble()) / 1000
            val workHours: Double = kotlin.math.floor(diff / 60 / 60)
            status = workHours.toInt() >= minWorkHours
        } else {
            status = false
        }

        return status
    }

    /**
     * True when an overtime exists for today's code, except when GRAVEYARD and MULTIPLE_OVERTIME
     * are both above zero, in which case it is always false.
     */
    override fun isSnoozed(): Boolean {
        val today = currentDate
        return if (settingsStore.getSettingInt("GRAVEYARD", 0) > 0) {
            if (settingsStore.getSettingInt("MULTIPLE_OVERTIME", 0) > 0) {
                false
            } else overtimeDao.findOvertimeByCode(today) != null
        } else overtimeDao.findOvertimeByCode(today) != null
    }

    /**
     * Adds schedule.offset seconds to today's date plus the slot's start time. Example: a start of
     * 08:00:00 with offset 32400 gives 17:00:00 on that date. Returns null when no schedule
     * exists.
     */
    val scheduleEndTime: String?
        get() {
            val currentDate = currentDate
            val schedule = workScheduleValidator.getWorkSchedule()
            if (schedule != null) {
                return addToDateString(
                    "$currentDate ${schedule.startTime}",
                    "yyyy-MM-dd HH:mm:ss",
                    Calendar.SECOND,
                    schedule.offset
                )
            }
            return null
        }
}
