/*
 * Resolves the schedule slot and the effective "today" for attendance checks, with special
 * handling under the GRAVEYARD setting. isBeforeScheduleDay decides whether the current moment
 * belongs to the current shift or still to the previous day's shift. getWorkSchedule uses that
 * result to pick between findCurrentShift and findPreviousShift, and getTimeInLimit uses it to
 * build a shifted date that formatCurrentTime then formats. getWorkSchedule applies it only when
 * GRAVEYARD is exactly 1, while getTimeInLimit applies it whenever GRAVEYARD is nonzero.
 */
package app.attendance.notify

import app.attendance.contract.PageController
import app.cache.dao.SettingDao
import app.cache.model.ScheduleSlot
import app.util.addToDate
import app.util.format
import app.util.isBetween
import app.util.toDate
import com.peldato.data.cache.PplusDb
import java.util.Calendar
import java.util.Date

class WorkScheduleProviderImpl(
    db: PplusDb,
    private val timeProvider: PageController
) : WorkScheduleProvider {

    private val scheduleDao = db.shiftSegmentBuilder()
    private val settingsStore: SettingDao = db.settingDao()

    override fun formatCurrentTime(format: String) = getTimeInLimit().format(format)
    /**
     * Under GRAVEYARD, this takes the chosen slot's start time on today's date and moves it back
     * NO_HRS_USER_CAN_TIMEIN_BEFORE_SCHED hours. It then steps back one day for the previous
     * shift, or for the current shift when now is still before that limit. Example: with a start
     * of 22:00:00, a grace of 2 and a time of 21:00 in the current shift, the limit is 20:00 today
     * and today is kept.
     */
    override fun getTimeInLimit(): Date {
        val currentTime = timeProvider.getViewController().getCurrentTime()!!
        if (settingsStore.getSettingInt("GRAVEYARD", 0) == 0) {
            return currentTime
        }

        val currentDateTime = currentTime.format("yyyy-MM-dd HH:mm:ss")
        val graceHours =
            settingsStore.getSettingInt("NO_HRS_USER_CAN_TIMEIN_BEFORE_SCHED", 0)
        val beforeSchedDay = isBeforeScheduleDay(currentTime)
        val sched: ScheduleSlot? = if (beforeSchedDay) {
            scheduleDao.findCurrentShift(currentDateTime)
        } else {
            scheduleDao.findPreviousShift(currentDateTime)
        }

        val currentDate = if (beforeSchedDay) {
            currentTime.format("yyyy-MM-dd")
        } else {
            currentTime.format("yyyy-MM-dd")
        }
        // A slot must exist here, or the !! throws.
        var newTimeIn = "$currentDate ${sched!!.startTime}".toDate("yyyy-MM-dd HH:mm:ss")!!
        newTimeIn = newTimeIn.addToDate(Calendar.HOUR, -graceHours)
        var newTimeOut = newTimeIn
        if (beforeSchedDay) {
            if (currentTime < newTimeOut) {
                newTimeOut = newTimeOut.addToDate(Calendar.DATE, -1)
            }
        } else {
            newTimeOut = newTimeOut.addToDate(Calendar.DATE, -1)
        }

        return newTimeOut
    }

    /**
     * A null date means the current time from PageController.
     */
    override fun getWorkSchedule(date: Date?): ScheduleSlot? = run {
        val currentTime = date ?: timeProvider.getViewController().getCurrentTime()!!
        val currentDateTime = currentTime.format("yyyy-MM-dd HH:mm:ss")
        if (settingsStore.getSettingInt("GRAVEYARD", 0) != 1) {
            scheduleDao.findCurrentShift(currentDateTime)
        } else {
            val sched: ScheduleSlot? = if (isBeforeScheduleDay(currentTime)) {
                scheduleDao.findCurrentShift(currentDateTime)
            } else scheduleDao.findPreviousShift(currentDateTime)
            sched
        }
    }

    /**
     * Returns true, meaning the current shift applies, when either slot is missing, when both
     * share an effectivity date, or when yesterday is outside their effectivity range. Otherwise
     * it checks whether now has reached the next slot's start today minus
     * NO_HRS_USER_CAN_TIMEIN_BEFORE_SCHED hours.
     */
    private fun isBeforeScheduleDay(date: Date?): Boolean {
        val currentTime = date ?: timeProvider.getViewController().getCurrentTime()!!
        val currentDateTime = currentTime.format("yyyy-MM-dd HH:mm:ss")
        val previousSchedule = scheduleDao.findPreviousShift(currentDateTime)
        val nextSchedule = scheduleDao.findCurrentShift(currentDateTime)
        if (previousSchedule == null || nextSchedule == null) return true
        val previousDate = currentTime.addToDate(Calendar.DATE, -1)

        var schedTimeIn = "${previousDate.format("yyyy-MM-dd")} ${previousSchedule.startTime}"
            .toDate("yyyy-MM-dd HH:mm:ss")!!
        schedTimeIn.addToDate(Calendar.SECOND, previousSchedule.offset)
        val nextEffectivity = nextSchedule.effectivityDate?.toDate("yyyy-MM-dd")
        if (nextEffectivity != null &&
            nextEffectivity == previousSchedule.effectivityDate?.toDate("yyyy-MM-dd")
        ) {
            return true
        }

        if (previousDate.isBetween(
                previousSchedule.effectivityDate?.toDate("yyyy-MM-dd")!!,
                nextSchedule.effectivityDate?.toDate("yyyy-MM-dd")!!
            )) {
            val intntTimeInMinAllowedBtwnSched = settingsStore.getSettingInt(
                "NO_HRS_USER_CAN_TIMEIN_BEFORE_SCHED", 0
            )
            schedTimeIn = "${currentTime.format("yyyy-MM-dd")} ${nextSchedule.startTime}"
                .toDate("yyyy-MM-dd HH:mm:ss")!!
            val newTimeInLimit =
                schedTimeIn.addToDate(Calendar.HOUR, -intntTimeInMinAllowedBtwnSched)

            // Example: with a next start of 06:00:00 and a grace of 2, 03:59 gives false (the
            // previous shift applies) and 04:00 gives true.
            return currentTime >= newTimeInLimit
        }

        return true
    }
}
