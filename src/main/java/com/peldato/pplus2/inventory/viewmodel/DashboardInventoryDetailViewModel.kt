package com.peldato.pplus2.inventory.viewmodel

import AppPreferences.PreferenceStore
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.inventory.InventoryUtils
import app.inventory.dashboard.InventoryApprovalRequiredCoroutine
import app.inventory.dashboard.InventoryBackdatingCoroutine
import app.inventory.dashboard.LoadComplianceCoroutine
import app.inventory.dashboard.NearExApprovalRequiredCoroutine
import app.inventory.dashboard.NearExBackdatingCoroutine
import app.inventory.dashboard.SosApprovalRequiredCoroutine
import app.inventory.dashboard.SosBackdatingCoroutine
import app.inventory.dashboard.SosStoreMappings
import app.inventory.dashboard.SosTransactionCreator
import app.inventory.model2.Campaign
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader
import app.inventory.dashboard.createNearExTransactionCoroutine
import app.inventory.dashboard.createTransactionCoroutine
import app.inventory.model.DashboardInventoryComplianceModel
import app.inventory.model.DashboardInventoryPercentageItem
import app.inventory.model2.CycleCountHeader
import app.inventory.repository.OsaPolicy
import app.inventory.repository.OsaRepository
import app.inventory.repository.PriceSurveyRepository
import app.cloud.LocationProvider
import app.ui.util.LockingDateUtils
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The inventory dashboard's detail of one module (inventoryTabId: 1 OSA, 2 inventory, 3 near
 * expiry, 4 share of shelf, 6 price survey) for one cycle: the compliance figures, the stores with
 * a transaction (mode 1) or without one (mode 2), and a new transaction for a store from there.
 */
class DashboardInventoryDetailViewModel(
    val application: Application,
    val pplusDb: PplusDb,
    val inventoryDatabase: InventoryModuleDatabase,
    val shareOfShelfDetailRepository: OsaPolicy,
    val osaRepository: OsaRepository,
    val transactionRepository: PreferenceStore,
    val settings: PageController,
    val itemRepository: WorkScheduleProvider,
    val priceSurveyRepository: PriceSurveyRepository
) : ViewModel() {
    data class InventoryTransactionListItem(
        val id: Long,
        val itemInfo: InventoryTransactionItemInfo
    ) {
    }

    data class IacpItemListItem(
        val id: Long,
        val itemInfo: IacpTransactionItemInfo
    )

    data class NearExTransactionListItem(
        val id: Long,
        val notes: String,
        val itemInfo: IacpTransactionItemInfo
    )

    data class CartridgeListItem(
        val id: Long,
        val cartridgeId: Long,
        val cartridgeItemName: String,
        val cartridgeReportingOrder: Int,
        val serialNumber: String,
        val addedQuantity: Int,
        val removedQuantity: Int
    )

    data class InventoryTransactionItemInfo(
        val itemId: Long,
        val itemReportingOrder: Int,
        val itemName: String,
        val allocation: Int,
        val carried: Int,
        val expired: Boolean,
        val loose: Boolean = false
    )

    data class IacpTransactionItemInfo(
        val itemId: Long,
        val itemReportingOrder: Int,
        val itemName: String,
        val addedQuantity: Int,
        val removedQuantity: Int,
        val carried: Int,
        val adjusted: Int,
        val newCarried: Int,
        val loose: Boolean = false
    )

    data class DashboardInventoryDetailModel(
        val inventoryTransactions: List<InventoryTransactionListItem> = listOf(),
        val nearExTransactions: List<IacpItemListItem> = listOf(),
        val sosTransactions: List<IacpItemListItem> = listOf()
    )


    val app: Application = application

    var inventoryTabId: Int = 0
    /** 1 lists the stores with a transaction in the cycle, any other value those without one. */
    var mode: Int = 1
    var selectedCycleId: Long = 0L
    /** The inventory tab of the inventory module (tab 2); the other modules pass none. */
    var storeFilterId: Long? = null
    var referenceId: Long? = null

    val complianceLiveData = MutableLiveData<DashboardInventoryPercentageItem>()
    val storesLiveData = MutableLiveData<List<DashboardInventoryComplianceModel>>()
    private val toastMessage = MutableLiveData("")
    private val inventoryTransaction = MutableLiveData(DashboardInventoryDetailModel())
    private val nearExTransaction = MutableLiveData<List<NearExTransactionListItem>>(listOf())
    private val cartridgeList = MutableLiveData<List<CartridgeListItem>>(listOf())
    private val sosTransaction = MutableLiveData<List<IacpItemListItem>>(listOf())
    val errorMessage = toastMessage
    val messageLiveData = errorMessage
    /** The id of a near-expiry transaction made here, for the screen to open. */
    val createdNearExTransaction = MutableLiveData<Long>()
    /** An OSA (module 1) or price survey (module 6) header made here as their lists make it, for the screen to open. */
    val createdTransaction = MutableLiveData<Long>()
    /** An inventory count (module 2) allowed here: (cycle, store), for the screen to make and open as the inventory list does. */
    val transactionRequest = MutableLiveData<Pair<Long, Long>>()
    /** A share-of-shelf transaction made here: (header, cycle, store), for the screen to open. */
    val createdSosTransaction = MutableLiveData<Triple<Long, Long, Long>>()
    /** Backdating on: the store and the share-of-shelf cycles to pick from (DashboardInventoryItemClickListener). */
    val cyclePick = MutableLiveData<Pair<Long, List<Campaign>>>()
    val inventoryList = MutableLiveData<List<Nothing>?>()
    val dashboardItems = MutableLiveData<MutableList<*>?>()
    val secondaryDashboardItems = MutableLiveData<MutableList<*>?>()

    val database: InventoryModuleDatabase = inventoryDatabase
    val surveyDao = inventoryDatabase.cycleDao()
    val campaignRepository = inventoryDatabase.cycleDao()
    val monthlyScheduleDao = pplusDb.monthlyScheduleDao()
    val osaTransactionDao = inventoryDatabase.osaTransactionDao2()
    val itemDao2 = inventoryDatabase.transactionDao()
    val itemDao3 = inventoryDatabase.transactionNearExpiryHeaderDao()
    val shareOfShelfDao = inventoryDatabase.transactionShareOfShelfHeaderDao()
    val priceSurveyDao = inventoryDatabase.transactionPriceSurveyHeaderDao()
    val storeDao = StoreNames()
    val preferences = Settings()
    val filterRepository = StoreFilter()
    val db = Daos()
    val invDb = Daos()
    val dataAccess = SosStoreMappings(inventoryDatabase)

    /** Store names as the inventory database's owners hold them. */
    inner class StoreNames {
        fun getName(storeId: Long, default: String): String = inventoryDatabase.ownerDao().getNameById(storeId) ?: default
    }

    /** The synced settings, as the dashboard's loaders read them. */
    inner class Settings {
        fun getIntValue(key: String, default: Int): Int = pplusDb.settingDao().getSettingInt(key, default)
    }

    /** The scheduled stores that the module's transactions are counted against. */
    inner class StoreFilter {
        fun visitDao() = this
        fun getStoreIds(scheduleIds: List<Long>, type: Int, inventoryTabId: Long?): List<Long>? =
            inventoryDatabase.transactionDao().filterStoreIds(scheduleIds, type, inventoryTabId ?: 0L)
    }

    /** The inventory database's settings, modules, approvers and near-expiry cycles. */
    inner class Daos {
        val serverSettingDao = inventoryDatabase.configDao()
        val moduleDao = inventoryDatabase.moduleDao()
        val approvalDao = inventoryDatabase.approvalDao()
        val inventoryDao = inventoryDatabase.inventoryDao()
        val preferences = inventoryDatabase.configDao()
        val cycleDao = inventoryDatabase.cycleDao()
    }

    /** Loads the figures and the store list of the module for the cycle. */
    fun loadCompliance(cycleId: Long) {
        selectedCycleId = cycleId
        viewModelScope.launch { LoadComplianceCoroutine(this@DashboardInventoryDetailViewModel, cycleId).invokeSuspend() }
    }

    fun showMode(mode: Int) {
        this.mode = mode
        loadCompliance(selectedCycleId)
    }

    /** A store's new transaction in the selected cycle, after the module's checks. */
    fun createTransactionForStore(storeId: Long) {
        viewModelScope.launch {
            if (inventoryTabId == 3) createNearExTransactionCoroutine(storeId)
            else if (inventoryTabId == 4) SosTransactionCreator(this@DashboardInventoryDetailViewModel, storeId)()
            else createTransactionCoroutine(storeId, selectedCycleId)
        }
    }

    /** The share-of-shelf DAO's hasHeader and isUploaded take the cycle first: their SQL binds the second argument to owner_id. */
    @WorkerThread
    fun isPreviousTransactionApproved(cycleId: Long, itemId: Long): Boolean =
            if (inventoryTabId == 4) shareOfShelfDao.hasHeader(cycleId, itemId)
            else itemDao3.isPreviousTransactionApproved(cycleId, itemId)

    fun isLockingEnabled(): Boolean =
            if (inventoryTabId == 4) invDb.preferences.getInt("SOS_HAS_LOCKING", 0) > 0
            else invDb.preferences.getInt("NEAR_EXPIRY_HAS_LOCKING", 0) > 0

    /** Share of shelf (module 4) reads its own headers, as the share-of-shelf list does; the others near expiry's. */
    fun hasTransactionForCycle(cycleId: Long, itemId: Long): Boolean =
            if (inventoryTabId == 4) shareOfShelfDao.hasTransaction(itemId, cycleId)
            else itemDao3.hasTransactionForCycle(cycleId, itemId)

    fun hasTransactionAfterCycle(cycleId: Long, itemId: Long): Boolean =
            if (inventoryTabId == 4) shareOfShelfDao.isUploaded(cycleId, itemId)
            else itemDao3.hasTransactionAfterCycle(cycleId, itemId)

    suspend fun isNearExApprovalRequired(itemId: Long): Boolean =
            coroutineScope { NearExApprovalRequiredCoroutine(this@DashboardInventoryDetailViewModel, itemId)(this) }

    suspend fun isNearExBackdatingAllowed(): Boolean =
            coroutineScope { NearExBackdatingCoroutine(this@DashboardInventoryDetailViewModel)(this) }

    suspend fun isInventoryBackdatingAllowed(): Boolean =
            coroutineScope { InventoryBackdatingCoroutine(this@DashboardInventoryDetailViewModel)(this) }

    suspend fun isSosApprovalRequired(itemId: Long): Boolean =
            coroutineScope { SosApprovalRequiredCoroutine(this@DashboardInventoryDetailViewModel, itemId)(this) }

    suspend fun isSosBackdatingEnabled(): Boolean =
            coroutineScope { SosBackdatingCoroutine(this@DashboardInventoryDetailViewModel)(this) }

    /** The store has a locked share-of-shelf transaction (status 15) to delete first. */
    fun hasLockTransaction(storeId: Long): Boolean = shareOfShelfDao.hasStoreTransactions(storeId)

    /** The store has a share-of-shelf transaction not yet marked done (status 1 or 5). */
    fun hasUndoneTransaction(storeId: Long): Boolean = shareOfShelfDao.isActive(storeId)

    /** The share-of-shelf cycles a transaction can be backdated to, newest first (SOS_BACKDATE_RANGE of them, as the list). */
    fun getSosCycles(): List<Campaign> =
            surveyDao.getByTypeAndStatus(maxOf(invDb.preferences.getInt("SOS_BACKDATE_RANGE", 31), 1), 4)

    /**
     * SosTransactionCreator's last step: with backdating on and more than one cycle open to it, the
     * screen lets the cycle be picked; otherwise the cycle goes through the checks as it is.
     */
    suspend fun createTransaction(cycleId: Long, storeId: Long) {
        val cycles = if (isSosBackdatingEnabled()) getSosCycles() else listOf()
        if (cycles.size > 1) cyclePick.postValue(storeId to cycles) else SosCycleSelected(this, cycleId, storeId).invoke()
    }

    /** The share-of-shelf cycle picked for the store: the checks of SosCycleLockCheck, then the transaction. */
    fun onSosCycleSelected(cycleId: Long, storeId: Long) {
        viewModelScope.launch { SosCycleSelected(this@DashboardInventoryDetailViewModel, cycleId, storeId).invoke() }
    }

    /** The store's share-of-shelf draft for the cycle with its mapped items' details, made as the share-of-shelf list makes it. */
    fun handleSosApproval(cycleId: Long, storeId: Long) {
        val now = InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss")
        val fullName = transactionRepository.getString("USER_FULL_NAME", "")
        val location = LocationProvider.getLastLocation(application)
        val header = ShareOfShelfTransactionHeader(userId = transactionRepository.getString("USER_ID", "0").toLongOrNull() ?: 0L,
                cycleId = cycleId, ownerId = storeId, deviceCreatedTime = now, modifiedBy = fullName, modifiedDateTime = now,
                status = 1, startLocation = location?.address, startLatitude = location?.latitude,
                startLongitude = location?.longitude, createdBy = fullName)
        val id = shareOfShelfDao.insertHeader(header)
        inventoryDatabase.transactionShareOfShelfDetailDao().generateDetails(application, id, storeId,
                inventoryDatabase.settingsDao().getInt("SOS_FACINGS", 0), InventoryUtils.isNotCarriedActive(application))
        createdSosTransaction.postValue(Triple(id, cycleId, storeId))
    }

    /** The store has a locked near-expiry transaction to delete first. */
    fun checkLock(storeId: Long): Boolean = inventoryTabId == 3 && itemDao3.hasLockTransaction(storeId)

    /** The store has a near-expiry transaction not yet marked done. */
    fun isAllDone(storeId: Long): Boolean = inventoryTabId == 3 && itemDao3.hasUnfinishedTransaction(storeId)

    fun isFeatureEnabled(key: String): Boolean = pplusDb.settingDao().getSettingInt(key, 0) > 0

    /** A time in at the store without its time out. */
    fun hasTimeIn(storeId: Long): Boolean {
        val timeIn = pplusDb.attendanceDao().getLatestAttendanceIn() ?: return false
        return pplusDb.attendanceDao().getTimeOut(timeIn.id) == null && timeIn.storeId == storeId
    }

    /** The cycle was picked for the store: the near-expiry checks, then the transaction. */
    fun onNearExpiryCycleSelected(cycleId: Long, storeId: Long) {
        viewModelScope.launch { NearExpiryCycleSelected(this@DashboardInventoryDetailViewModel, cycleId, storeId).invoke() }
    }

    /** The store's near-expiry header for the cycle, made as the near-expiry list makes it. */
    fun handleNearExpiryApproval(cycleId: Long, storeId: Long) {
        val userId = transactionRepository.getString("USER_ID", "-1").toLong()
        val username = transactionRepository.getString("USERNAME", "")
        val fullName = transactionRepository.getString("USER_FULL_NAME", "")
        val location = LocationProvider.getLastLocation(application)
        val now = InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss")
        val header = CycleCountHeader(userId, "" + userId + storeId + InventoryUtils.currentUtcDate("yyyyMMddHHmmss"), cycleId, storeId,
                username, now, now, username, 2, location?.address, location?.latitude, location?.longitude, fullName, null, fullName)
        header.status = 1
        createdNearExTransaction.postValue(itemDao3.insert(header))
    }

    /** Another module's transaction: the inventory module checks the cycle first; OSA and price survey make the header as their lists do. */
    fun insertTransaction(cycleId: Long, storeId: Long) {
        if (inventoryTabId == 2) onInventoryCycleSelected(cycleId, storeId)
        else if (inventoryTabId == 1) createdTransaction.postValue(osaRepository.headerIdForCycle(transactionRepository, cycleId, storeId))
        else if (inventoryTabId == 6) createdTransaction.postValue(priceSurveyRepository.countSurveyRows(storeId, cycleId))
    }

    /**
     * Checks run in this order, and the first one that fails posts a toast and stops, so the
     * transaction is created only when every check passes. postValue is used because the block
     * runs on Dispatchers.Default.
     */
    fun onInventoryCycleSelected(cycleId: Long, itemId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                if (hasInventoryTransactionForCycle(cycleId, itemId)) {
                    toastMessage.postValue(app.getString(R.string.already_have_transaction_for_cycle))
                    // This leaves only the withContext block; the launched coroutine then finishes
                    // without creating anything.
                    return@withContext
                }

                if (hasTransactionAfterCycle(cycleId, itemId)) {
                    toastMessage.postValue(app.getString(R.string.have_transaction_after_cycle))
                    return@withContext
                }

                val inventoryApprovalRequired = withContext(Dispatchers.Default) {
                    inventoryApprovalRequired(itemId)
                }

                // The previous transaction needs approval only when the item's template requires a
                // previous reset.
                if (inventoryApprovalRequired) {
                    if (!isPreviousTransactionApproved(cycleId, itemId)) {
                        toastMessage.postValue(app.getString(R.string.approved_previous_transaction_is_required))
                        return@withContext
                    }
                }

                val hasItemsToAdd = withContext(Dispatchers.Default) {
                    hasItemsToAdd(cycleId, itemId)
                }
                if (!hasItemsToAdd) {
                    toastMessage.postValue(app.getString(R.string.no_carried_items))
                    return@withContext
                }

                // If the preferences are unset, locking is off, the lock is 0 days and the time of
                // day is null.
                val inventoryAreaLockEnabled = isInventoryLockEnabled()
                val inventoryAreaLockNumberDays =
                        invDb.preferences.getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", 0)
                val timePreference = invDb.preferences.getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null)
                val inventoryCycle = invDb.cycleDao.getCycle(cycleId)

                val endDate = inventoryCycle.endDate
                // When this returns true the cycle counts as locked and no transaction is created.
                val areaLocked = LockingDateUtils.isDateNotInFuture(inventoryAreaLockEnabled, inventoryAreaLockNumberDays, timePreference, endDate)

                if (areaLocked) {
                    toastMessage.postValue(app.getString(R.string.cycle_locked))
                    return@withContext
                }

                createCycleTransaction(cycleId, itemId)
            }
        }
    }

    /** The inventory module's (tab 2) transaction of the store in the cycle. */
    private fun hasInventoryTransactionForCycle(cycleId: Long, itemId: Long): Boolean =
            itemDao2.hasTransaction(itemId, cycleId, storeFilterId ?: 0L)

    private suspend fun inventoryApprovalRequired(itemId: Long): Boolean =
            coroutineScope { InventoryApprovalRequiredCoroutine(this@DashboardInventoryDetailViewModel, itemId)(this) }

    /** Items mapped to the store for the inventory tab. */
    private fun hasItemsToAdd(cycleId: Long, itemId: Long): Boolean =
            database.itemOwnerMappingDao().countIdWithRef(itemId, storeFilterId) > 0

    private fun isInventoryLockEnabled(): Boolean = invDb.preferences.getInt("INVENTORY_AREA_HAS_LOCKING", 0) > 0

    private fun createCycleTransaction(cycleId: Long, itemId: Long) {
        transactionRequest.postValue(cycleId to itemId)
    }
}
