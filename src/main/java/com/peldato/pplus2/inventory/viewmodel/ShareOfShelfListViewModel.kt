package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.inventory.repository.ShareOfShelfRepository
import app.inventory.dashboard.ShareOfShelfApplyMapper
import app.ui.util.LockingDateUtils
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.Dispatchers
import app.attendance.contract.PageController
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader
import app.inventory.InventoryUtils
import app.inventory.dashboard.SosStoreMappings
import app.inventory.model2.Campaign
import app.model.Location2
import app.ui.getPreferences
import app.util.result.Result

/**
 * Share of shelf transactions (one header per cycle) of the selected store.
 */
class ShareOfShelfListViewModel(
    val app: Application,
    val pplusDb: PplusDb,
    val database: InventoryModuleDatabase,
    val clock: PageController
) : AndroidViewModel(app) {

    /** The store's headers, reloaded whenever the selected store changes. */
    val repository = ShareOfShelfRepository(app)

    /** What the list shows: MainActivity sets the store after the store pick. */
    class Filter(@JvmField val storeId: MutableLiveData<Long>)

    @JvmField
    val filter = Filter(repository.selectedIdLiveData)

    /** Set when ShareOfShelfApplyMapper put a transaction back to its posted copy: with locking on / past the post range. */
    val finalizedBySupervisor = MutableLiveData<Boolean>()
    val finalizedByUser = MutableLiveData<Boolean>()

    /** The store's headers, each through ShareOfShelfApplyMapper's lock and rollback rules (off the main thread: they write). */
    val headers: LiveData<List<ShareOfShelfTransactionHeader>> = repository.resultsLiveData.switchMap { list ->
        liveData(Dispatchers.IO) {
            emit(ShareOfShelfApplyMapper(this@ShareOfShelfListViewModel).apply(list.toMutableList<ShareOfShelfTransactionHeader?>())?.filterNotNull() ?: list)
        }
    }

    /** The settings, cycles and header writes that ShareOfShelfApplyMapper uses. */
    inner class Daos {
        val serverSettingDao = database.configDao()
        val cycleDao = database.cycleDao()
        val shareOfShelfDao = this

        /** Locks the store's transaction of the cycle (status 15, the header DAO's lock statement). */
        fun openTransaction(cycleId: Long, storeId: Long) =
            database.transactionShareOfShelfHeaderDao().deleteDetails(cycleId, storeId)

        /** Puts the store's edited transaction of the cycle back to its posted copy (the header DAO's deleteTransaction). */
        fun finalizeTransaction(user: String?, cycleId: Long, storeId: Long) =
            database.transactionShareOfShelfHeaderDao().deleteTransaction(app, cycleId, storeId)
    }

    val db = Daos()

    /** Who the list's rules act for. */
    val currentUser: String? get() = getPreferences(app).getString("USERNAME", "")

    /** The list's lock rules apply (SOS_HAS_LOCKING), as OSA's list applies its own. */
    fun isLockingEnabled(): Boolean = database.configDao().getInt("SOS_HAS_LOCKING", 0) > 0

    /** The cycle's lock time (its end date, SOS_LOCK_NUMBER_DAYS later, at SOS_LOCK_TIME_OF_DAY) has come: SosCycleLockCheck's rule. */
    fun isCycleLocked(cycleId: Long): Boolean = LockingDateUtils.isDateNotInFuture(isLockingEnabled(),
        database.configDao().getInt("SOS_LOCK_NUMBER_DAYS", 0), database.configDao().getString("SOS_LOCK_TIME_OF_DAY", null),
        database.cycleDao().getCycle(cycleId).endDate)

    /** A posted copy (post history) of the store's transaction of the cycle is there to go back to. */
    fun canFinalize(cycleId: Long, storeId: Long): Boolean =
        database.transactionShareOfShelfHeaderDao().isStoreFinished(cycleId, storeId)

    fun getStoreId(): Long = filter.storeId.value ?: 0L

    /** The share-of-shelf cycles a transaction can be made for, newest first (SOS_BACKDATE_RANGE of them). */
    fun getCycles(): List<Campaign> =
        database.cycleDao().getByTypeAndStatus(maxOf(database.settingsDao().getInt("SOS_BACKDATE_RANGE", 31), 1), 4)

    /** The add button's cycle picker is to be shown (ShareOfShelfAddTask, backdating on). */
    val showBackdatePicker = MutableLiveData<Boolean>()

    /** The list's store, as ShareOfShelfAddTask reads it (getStoreId). */
    val storeSession: ShareOfShelfListViewModel get() = this

    /** Where ShareOfShelfAddTask reads the latest time in from. */
    val attendanceSource: PplusDb get() = pplusDb

    /** A time in at the store is needed before a transaction (ENABLE_SOS_BEFORE_TIMEOUT, as the dashboard detail checks it). */
    fun isAttendanceRequired(): Boolean = pplusDb.settingDao().getSettingInt("ENABLE_SOS_BEFORE_TIMEOUT", 0) > 0

    /** The cycles a new transaction can be backdated to: the picker's. */
    fun getSelectableDates(): List<Campaign> = getCycles()

    /** A time in at the store without its time out. */
    private fun hasTimeIn(storeId: Long): Boolean {
        val timeIn = pplusDb.attendanceDao().getLatestAttendanceIn() ?: return false
        return pplusDb.attendanceDao().getTimeOut(timeIn.id) == null && timeIn.storeId == storeId
    }

    /**
     * Why the add button can't make a transaction for the store (ShareOfShelfAddTask's RESULT_
     * codes, in the order of the dashboard detail's checks), or null.
     */
    fun validateNewTransaction(): Result<String?> {
        val storeId = getStoreId()
        val mappings = SosStoreMappings(database)
        val headers = database.transactionShareOfShelfHeaderDao()
        return Result.Success(when {
            storeId <= 0L -> "RESULT_NO_STORE_SELECTED"
            mappings.countByStoreId(storeId) == 0 -> "RESULT_NO_MAPPED_PRODUCTS"
            mappings.getIdsByStoreId(storeId, 3).isEmpty() -> "RESULT_NO_UOMS"
            headers.hasStoreTransactions(storeId) -> "RESULT_HAS_LOCKED_TRANSACTION"
            headers.isActive(storeId) -> "RESULT_DRAFT"
            getCycles().isEmpty() -> "RESULT_NO_CYCLES"
            isAttendanceRequired() && !hasTimeIn(storeId) -> "RESULT_HAS_NO_ATTENDANCE"
            else -> null
        })
    }

    /**
     * Why a transaction can't be made for the cycle (CycleItemClickListener's RESULT_ codes), or
     * null: the store has one for it already, or one for a later cycle.
     */
    fun validateCycle(cycle: Campaign): Result<String?> {
        val headers = database.transactionShareOfShelfHeaderDao()
        return Result.Success(when {
            headers.hasTransaction(getStoreId(), cycle.id) -> "RESULT_HAS_TRANSACTION"
            headers.isUploaded(cycle.id, getStoreId()) -> "RESULT_HAS_TRANSACTION_AFTER"
            else -> null
        })
    }

    /**
     * Writes the store's draft header (status 1) for the cycle and adds its mapped items as detail
     * rows, one per facing of SOS_FACINGS; -1 when the header was not written.
     */
    fun createTransaction(cycle: Campaign, location: Location2?, fullName: String?): Long {
        val now = clock.now().format("yyyy-MM-dd HH:mm:ss")
        val header = ShareOfShelfTransactionHeader(
            userId = getPreferences(app).getString("USER_ID", "0").toLongOrNull() ?: 0L,
            cycleId = cycle.id, ownerId = getStoreId(), deviceCreatedTime = now, modifiedBy = fullName,
            modifiedDateTime = now, status = 1, startLocation = location?.address,
            startLatitude = location?.latitude, startLongitude = location?.longitude, createdBy = fullName)
        val id = database.transactionShareOfShelfHeaderDao().insertHeader(header)
        if (id <= 0L) return -1L
        database.transactionShareOfShelfDetailDao().generateDetails(app, id, getStoreId(),
            database.settingsDao().getInt("SOS_FACINGS", 0), InventoryUtils.isNotCarriedActive(app))
        return id
    }
}
