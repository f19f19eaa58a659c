/*
 * Answers the data-source queries from the DAOs of PplusDb, taking "now" from
 * workScheduleValidator.getTimeInLimit(). Each existence check formats the bounds of a period
 * around that time as yyyy-MM-dd strings and reports whether findItemInRange or findItemOnDate
 * returns a row. The header listings join two lists. The first comes from getFilteredHeaders,
 * which keeps an attendance-in's headers created within the current period of their activity's
 * frequency. The second is a plain DAO query. Every call re-reads the week-start setting and the
 * current time.
 */
package app.activity.rules

import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.attendance.state.FrequencyType
import app.attendance.model.ActivityInfo
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.formatDateDefault
import app.util.isBetween
import app.util.isOnSameDay
import app.util.startOfMonth
import app.util.startOfQuarter
import app.util.startOfWeek
import app.util.startOfYear
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.ActivityItemHeader
import java.util.Date

class ActivityDataSourceImpl(
    database: PplusDb,
    private val timeProvider: PageController,
    private val workScheduleValidator: WorkScheduleProvider
) : ActivityDataSource {

    /**
     * The DAOs are fetched once, at construction, and reused by every query.
     */
    private val attendanceDao = database.attendanceDao()
    private val activityDao = database.activityDao()
    private val frequencyDao = database.frequencyDao()
    private val settingsDao = database.settingDao()

    /**
     * The range runs from startOfYear to endOfYear of the current time. The answer is true as soon
     * as findItemInRange returns any row.
     */
    override fun hasActivityInYear(activityId: Long, headerId: Long): Boolean {
        return activityDao.findItemInRange(
            activityId,
            headerId,
            startOfYear(getCurrentDate()).formatDateDefault("yyyy-MM-dd"),
            endOfYear(getCurrentDate()).formatDateDefault("yyyy-MM-dd")
        ) != null
    }

    override fun hasActivityInWeek(activityId: Long, headerId: Long): Boolean {
        // Re-read on every call. The raw string, "-1" when the setting is missing, goes straight
        // to startOfWeek and endOfWeek, which decide how to interpret it.
        val weekStartDay = settingsDao.getSettingString("START_OF_THE_WEEK", "-1")
        return activityDao.findItemInRange(
            activityId,
            headerId,
            startOfWeek(getCurrentDate(), weekStartDay).formatDateDefault("yyyy-MM-dd"),
            endOfWeek(getCurrentDate(), weekStartDay).formatDateDefault("yyyy-MM-dd")
        ) != null
    }

    override fun getHeadersForDate(
        currentDate: String,
        activityId: Long
    ): List<ActivityItemHeader> {
        // Joined with plain list concatenation, so a header found by both queries appears twice.
        return getFilteredHeaders(currentDate, activityId) +
                activityDao.getHeadersByActivity(activityId)
    }

    override fun hasActivityItem(activityId: Long, headerId: Long): Boolean {
        // No date bound applies, so any item ever recorded for this activity and header counts.
        return activityDao.findItem(activityId, headerId) != null
    }

    override fun hasActivityOnDay(activityId: Long, headerId: Long): Boolean {
        // Compared against a single formatted day, so only items on the current time's date match.
        return activityDao.findItemOnDate(
            activityId,
            headerId,
            getCurrentDate().formatDateDefault("yyyy-MM-dd")
        ) != null
    }

    override fun getFilteredHeadersForDate(
        currentDate: String,
        activityId: Long
    ): List<ActivityItemHeader> {
        // The same filtered headers as getHeadersForDate, followed by getHeadersForMap's list
        // instead of getHeadersByActivity's.
        return getFilteredHeaders(currentDate, activityId) +
                activityDao.getHeadersForMap(activityId)
    }

    override fun hasActivityInMonth(activityId: Long, headerId: Long): Boolean {
        return activityDao.findItemInRange(
            activityId,
            headerId,
            startOfMonth(getCurrentDate()).formatDateDefault("yyyy-MM-dd"),
            endOfMonth(getCurrentDate()).formatDateDefault("yyyy-MM-dd")
        ) != null
    }

    override fun getRequiredActivities(activityId: Long): List<ActivityInfo> {
        // Only rows with isRequired exactly 1 survive; 0 or any other value is dropped. Each
        // survivor is copied field by field into an ActivityInfo.
        return activityDao.searchActivityItems(
            activityId,
            null,
            "%%",
            longArrayOf(),
            false
        ).filter { it.isRequired == 1 }.map { ActivityInfo(it.id, it.code, it.name, it.isRequired, it.frequencyId) }
    }

    override fun hasActivityInQuarter(activityId: Long, headerId: Long): Boolean {
        return activityDao.findItemInRange(
            activityId,
            headerId,
            startOfQuarter(getCurrentDate()).formatDateDefault("yyyy-MM-dd"),
            endOfQuarter(getCurrentDate()).formatDateDefault("yyyy-MM-dd")
        ) != null
    }

    override fun findRelatedByAttendance(attendanceId: Long): List<ActivityItemHeader> =
        activityDao.getHeadersForMap(attendanceId).filter { it.attendanceInId != attendanceId }

    override fun getAllHeaders(activityId: Long): List<ActivityItemHeader> {
        return activityDao.getHeadersByActivity(activityId)
    }

    /**
     * Every period check calls this again, so the bounds and the compared date are each derived
     * from their own reading of the time.
     */
    private fun getCurrentDate(): Date = workScheduleValidator.getTimeInLimit()

    private fun getFilteredHeaders(
        currentDate: String,
        activityId: Long
    ): List<ActivityItemHeader> {
        // Returns an empty list when no attendance-in is found for the id. Otherwise, for each
        // frequency, it keeps the headers whose activity meta carries that frequency id, then
        // filters them by creation date. Headers whose activity has no meta, or a frequency absent
        // from getAll, are dropped. The per-frequency lists are flattened, so a header appears
        // once for each matching frequency row.
        return attendanceDao.findAttendanceIn(activityId)?.let { attendance ->
            activityDao.findHeadersByName(
                currentDate,
                attendance.id
            ).let { headers ->
                frequencyDao.getAll().map { frequency ->
                    headers.filter { header ->
                        activityDao.getActivityMeta(header.activityId)
                            ?.let { frequency.id == it.frequencyId } ?: false
                    }.filter { header ->
                        val weekStartDay = settingsDao.getSettingString(
                            "START_OF_THE_WEEK",
                            "-1"
                        )
                        // A createdAt that fails to parse with the pattern yields null and
                        // excludes the header. Any frequency code not listed below, ONETIME among
                        // them, keeps every header.
                        when (frequency.code) {
                            FrequencyType.DAILY.code -> {
                                // Kept only when created on the same day as the current time. A
                                // header from yesterday is dropped even if it is the only one.
                                header.createdAt.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    ?.let { date -> isOnSameDay(date, getCurrentDate()) } ?: false
                            }

                            // The week bounds use the same week-start setting as
                            // hasActivityInWeek, so both agree on where the week begins.
                            FrequencyType.WEEKLY.code -> {
                                header.createdAt.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    ?.let {
                                        it.isBetween(
                                            startOfWeek(getCurrentDate(), weekStartDay),
                                            endOfWeek(getCurrentDate(), weekStartDay)
                                        )
                                    } ?: false
                            }

                            FrequencyType.MONTHLY.code -> {
                                header.createdAt.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    ?.let {
                                        it.isBetween(
                                            startOfMonth(
                                                getCurrentDate()
                                            ), endOfMonth(getCurrentDate())
                                        )
                                    } ?: false
                            }

                            FrequencyType.QUARTERLY.code -> {
                                header.createdAt.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.let {
                                    it.isBetween(
                                        startOfQuarter(getCurrentDate()),
                                        endOfQuarter(getCurrentDate())
                                    )
                                } ?: false
                            }

                            FrequencyType.YEARLY.code -> {
                                header.createdAt.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    ?.let {
                                        it.isBetween(
                                            startOfYear(getCurrentDate()),
                                            endOfYear(getCurrentDate())
                                        )
                                    } ?: false
                            }

                            else -> true
                        }
                    }
                }
            }.flatten()
        }?: emptyList()
    }

}
