/*
 * Declares the session and attendance operations the time-out code relies on: loading and starting
 * sessions, reading the current record, listing due entries, and state flags. The suspend members
 * must run in a coroutine, while the plain ones can be called directly. The four default methods
 * at the end only delegate to other checks, so an implementation changes them by changing those
 * checks.
 */
package app.attendance.notify

import android.util.Pair
import app.cache.model.AttendanceRecord
import app.model.DueActivityForm
import app.model.Location2
import app.result.Outcome
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity
import app.core.main.attendance.notify.AttendancePreferenceStore

interface SessionRepository : AttendancePreferenceStore {

    suspend fun loadSession(timeframeType: Long): Outcome

    suspend fun listStatuses(timeframeType: Long): List<Pair<String?, Boolean>>

    fun startSession(timeframeType: Long?, clockLocation: Location2?): Outcome

    /**
     * Both parameters have defaults, so getCurrentRecord() uses a null store id and includeAll
     * false.
     */
    fun getCurrentRecord(storeId: Long? = null, includeAll: Boolean = false): AttendanceRecord?

    suspend fun listEntries(timeframeType: Long): List<DueActivityForm>

    suspend fun listEntriesForDate(timeframeType: Long): List<DueActivityForm>

    suspend fun getEntryById(id: Long): DueActivityForm?

    suspend fun fetchEntry(id: Long): DueActivityForm?

    suspend fun getNextEntry(timeframeType: Long): DueActivityForm?

    suspend fun getEntryInRange(startDate: Long, endDate: Long): DueActivityForm?

    suspend fun fetchLatestEntry(timeframeType: Long): DueActivityForm?

    suspend fun listInventoryTabs(): List<InventoryTabEntity>

    fun isRunning(): Boolean

    fun isEnded(timeframeType: Long): Boolean

    fun isTimeOutEnabled(): Boolean

    fun isAutoTimeOutOn(): Boolean

    fun isExpired(recordId: Long): Boolean
    /**
     * AutoTimeOutScheduler schedules an alarm only when this returns true.
     */
    override fun hasDraft(): Boolean

    fun hasSnooze(): Boolean

    fun hasUnsynced(): Boolean

    /** The settings the time in / time out screen reads, under the names it calls them by. */
    fun isFlashRequired(): Boolean = isRunning()

    fun isWatermarkEnabled(): Boolean = hasUnsynced()

    /**
     * The store id is passed as isEnded's timeframeType argument.
     */
    fun isDeviationStore(storeId: Long): Boolean = isEnded(storeId)

    fun isDeviationReasonRequired(): Boolean = hasSnooze()
}
