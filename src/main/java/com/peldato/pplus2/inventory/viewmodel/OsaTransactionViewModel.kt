package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.attendance.contract.PageController
import app.cache.model2.OsaDetailsListItem
import app.inventory.model2.FreshnessCode
import app.inventory.model2.NamedCode
import app.inventory.repository.OsaPolicy
import app.inventory.repository.OsaRepository
import app.ui.util.LockingDateUtils
import app.inventory.InventoryUtils
import AppPreferences.PreferenceStore
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.SyncServiceV2
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

/**
 * ViewModel for a single OSA transaction: filter state, eligibility and
 * locking checks, status changes and insertion of missing detail rows.
 */
class OsaTransactionViewModel(
    val app: Application,
    private val pplusDb: PplusDb,
    private val provider: OsaRepository,
    val validator: OsaPolicy,
    val preferences: PreferenceStore,
    val timeProvider: PageController
) : AndroidViewModel(app) {

    // ─── UI State ──────────────────────────────────────────────────────────────

    private var _viewByCategory = MutableLiveData(true)

    init {
        // Created but never stored or used.
        MutableLiveData<Any>()
    }

    private var _categoryIndex = MutableLiveData<Int>()
    private var _categoryId = MutableLiveData<Long>()
    private var _searchQuery = MutableLiveData("%%")
    private var _filterMode = MutableLiveData(0)
    private var _tagFilterMode = MutableLiveData(0)

    // ─── Header-Derived State ──────────────────────────────────────────────────

    private var _serialCode = MutableLiveData<String?>(null)

    // ─── Transaction Records ───────────────────────────────────────────────────

    private var _details = MutableLiveData<List<OsaDetailsListItem>>()
    private var _categories = MutableLiveData<List<FreshnessCode>>()
    private var _brands = MutableLiveData<List<NamedCode>>()
    private var _brandIndex = MutableLiveData<Int>()
    private var _brandId = MutableLiveData<Long>()

    var hasUpdate = false

    val repository: OsaRepository get() = provider
    val filterEnabled get() = _viewByCategory
    val categoryIndex get() = _categoryIndex
    val categoryId get() = _categoryId
    val searchQuery get() = _searchQuery
    val filterMode get() = _filterMode
    val tagFilterMode get() = _tagFilterMode
    val serialCode get() = _serialCode
    val details get() = _details
    val categories get() = _categories
    val brands get() = _brands
    val brandIndex get() = _brandIndex
    val brandId get() = _brandId

    // ─── Header Loading ────────────────────────────────────────────────────────

    /** Returns the header for [headerId]. */
    fun loadHeader(headerId: Long): TransactionOsaHeader {
        return provider.getHeader(headerId)!!
    }

    // ─── Status / Recovery ─────────────────────────────────────────────────────

    /**
     * Moves status 2 to 1 and statuses 3, 6 and 8 to 5, then saves the
     * header's status.
     */
    fun advanceStatus(headerId: Long) {
        val hdr = provider.getHeader(headerId) ?: return
        when (hdr.status) {
            2 -> {
                hdr.status = 1
            }

            3, 6, 8 -> {
                hdr.status = 5
            }
        }
        // Any status not matched above is written back unchanged, e.g. 5 stays 5.
        provider.setHeaderState(headerId, hdr.status)
    }

    // ─── Locking ───────────────────────────────────────────────────────────────

    /**
     * Returns true when OSA entry is allowed for [headerId]. Headers at status
     * 15 or 7, submitted ones and locked ones are never eligible.
     */
    fun isOsaEligible(headerId: Long): Boolean {
        val hdr = provider.getHeader(headerId)!!

        // Statuses 15 and 7 return false before any setting or repository lookup.
        if (hdr.status != 15 && hdr.status != 7) {
            if (!validator.isOsaSubmitted(hdr.cycleId ?: 0, hdr.ownerId)
                && !isWithinLockPeriod(headerId)
            ) {
                // With ENABLE_OSA_BEFORE_TIMEOUT on, the header's store must match the current open entry.
                if (pplusDb.settingDao()
                        .getSettingInt("ENABLE_OSA_BEFORE_TIMEOUT", 0) > 0
                ) {
                    val storeId = hdr.ownerId
                    val current = pplusDb.attendanceDao().getLatestAttendanceIn()
                    // Passes only when a new entry exists, findById does not return it, and its
                    // store equals the header's store. Any other case makes the header ineligible.
                    if (!(current != null &&
                                pplusDb.attendanceDao().getTimeOut(current.getId()) == null &&
                                current.getStoreId() == storeId)
                    ) {
                        return false
                    }
                }

                val eligible = if (pplusDb.settingDao()
                        .getSettingInt("ENABLE_OSA_BEFORE_TIMEOUT", 0) > 0
                ) {
                    // With ENABLE_OSA_BEFORE_TIMEOUT on, eligibility depends only on the sync
                    // check. OSA_HAS_LOCKING and the post range are not consulted.
                    !isSyncBlocked(headerId)
                } else {
                    // && binds tighter than ||, so this reads as locking-enabled OR (within post
                    // range AND cycle has items). With OSA_HAS_LOCKING on, the post-range and
                    // cycle checks are skipped.
                    isLockingEnabled() ||
                            validator.isWithinPostRange(headerId)
                            && validator.hasItemsInCycle(hdr.cycleId, provider.getPostRange(), 1)
                }
                if (eligible) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Lock check from the cycle's end date and the OSA lock settings.
     * A pending recount keeps the transaction open.
     */
    fun isWithinLockPeriod(headerId: Long): Boolean {
        val hdr = provider.getHeader(headerId)!!
        var locked = false
        // A header without a cycle is never treated as locked.
        if (hdr.cycleId != null) {
            val isActive = isLockingEnabled()
            // These lock settings are read from InventoryModuleDatabase, while
            // ENABLE_OSA_BEFORE_TIMEOUT is read from pplusDb.
            val n = InventoryModuleDatabase.getInstance(app).configDao()
                .countByCode("OSA_LOCK_NUMBER_DAYS", 0)
            val t = InventoryModuleDatabase.getInstance(app).configDao()
                .findValue("OSA_LOCK_TIME_OF_DAY", null)
            val d = InventoryModuleDatabase.getInstance(app).cycleDao()
                .getCycle(hdr.cycleId).getEndDate()
            locked = LockingDateUtils.isDateNotInFuture(isActive, n, t, d)
            if (locked) {
                // A pending recount keeps the transaction open.
                if (isRecountPending(headerId)) {
                    // The recount override is checked only after the date check has found the
                    // cycle locked.
                    locked = false
                }
            }
        }
        return locked
    }

    /** Returns true when the header is at status 5 and its cycle is not locked. */
    fun isRecountPending(headerId: Long): Boolean {
        val hdr = provider.getHeader(headerId)!!
        // isCycleLocked is given the header id and loads the header again to get its cycle and
        // store.
        return hdr.status == 5 && !isCycleLocked(hdr.id)
    }

    /** Asks the repository whether the header's cycle and store already have an OSA transaction. */
    fun isCycleLocked(headerId: Long): Boolean {
        val hdr = provider.getHeader(headerId)!!
        return provider.hasOsaTransaction(hdr.cycleId, hdr.ownerId)
    }

    /** Returns true when the OSA_HAS_LOCKING setting is on. */
    fun isLockingEnabled(): Boolean {
        return InventoryModuleDatabase.getInstance(app).configDao()
            .countByCode("OSA_HAS_LOCKING", 0) > 0
    }

    /** Returns true when the OSA_DAYS_OOS setting is on. */
    fun isDaysOosEnabled(): Boolean {
        return InventoryModuleDatabase.getInstance(app).configDao()
            .countByCode("OSA_DAYS_OOS", 0) > 0
    }

    /** Returns true while a sync runs and the header is at status 6, 2 or 14. */
    fun isSyncBlocked(headerId: Long): Boolean {
        val hdr = provider.getHeader(headerId)!!
        // Outside a sync this is always false, whatever the header status.
        return SyncServiceV2.isRunning() &&
                (hdr.status == 6 ||
                        hdr.status == 2 ||
                        hdr.status == 14)
    }

    // ─── Filters ───────────────────────────────────────────────────────────────

    fun setBrandIndex(brandIndex: Int) {
        _brandIndex.value = brandIndex
    }

    fun setCategoryIndex(categoryIndex: Int) {
        _categoryIndex.value = categoryIndex
    }

    fun setFilterMode(filterMode: Int) {
        _filterMode.value = filterMode
    }

    fun setTagFilterMode(tagFilterMode: Int) {
        _tagFilterMode.value = tagFilterMode
    }

    // ─── Item Detail Mutations ─────────────────────────────────────────────────

    /** Stores the out-of-stock state, reason and days out of stock for an item. */
    fun setOutOfStock(
        id: Long,
        isOutOfStock: Long,
        reasonId: Long,
        daysOOS: Long? = null
    ) {
        provider.updateOsaItem(id, isOutOfStock, reasonId, daysOOS)
    }

    /**
     * Adds the missing detail records when the transaction is eligible.
     * Returns true only when rows were inserted and the status was advanced.
     */
    fun tryAddMissingItems(
        headerId: Long,
        reasonId: Long,
        daysOOS: Long?
    ): Boolean {
        // Eligibility is checked first, so an ineligible header never reaches the insert and
        // nothing is written.
        if (!isOsaEligible(headerId)) return false

        var added = false
        val hdr = provider.getHeader(headerId)!!
        if (InventoryModuleDatabase.getInstance(app).configDao()
                .countByCode("ADD_MISSING_ITEMS", 0) > 0
        ) {
            // Items are added right away; a header not at status 1 is advanced.
            if (insertOsaDetails(hdr, reasonId, daysOOS) && hdr.status != 1) {
                // advanceStatus loads the header again and saves its status even when no mapping
                // changes it.
                advanceStatus(hdr.id)
                added = true
            }
        } else {
            // Only headers at status 1 get the items, and their status is left as is.
            if (hdr.status == 1) {
                // The insert result is ignored, so this branch always makes tryAddMissingItems
                // return false, even when rows were added.
                insertOsaDetails(hdr, reasonId, daysOOS)
            }
        }
        return added
    }

    /**
     * Insert one [TransactionOsaDetail] row for every item the repository returns
     * for [header]. Returns true if at least one row was inserted.
     */
    private fun insertOsaDetails(header: TransactionOsaHeader, reasonId: Long, daysOOS: Long?): Boolean {
        val activeItems = provider.getItemDetails(
            header.id, header.ownerId,
            InventoryUtils.isNotCarriedActive(app)
        ) ?: emptyList()
        val dh = validator.isDataHandlingEnabled()
        val priorHeader = provider.getHeaderForCycle(header.ownerId, header.cycleId)
        val insertList: MutableList<TransactionOsaDetail> = ArrayList()
        for (item in activeItems.filterNotNull()) {
            val availableQty: Long
            val qty: Long
            // With data handling on and a header for the same store and cycle, both values are
            // counted on that header per item. Otherwise the repository default and reasonId (or
            // 0) are used.
            if (dh && priorHeader != null) {
                availableQty = provider.countOpenTransactions(priorHeader.id, item.getItemId())
                qty = provider.countOsaTransactions(priorHeader.id, item.getItemId())
            } else {
                availableQty = provider.getDefaultState().toLong()
                // reasonId is stored in this field only when the default OSA status is valid;
                // otherwise it is 0.
                qty = if (validator.isDefaultOsaStatusValid()) reasonId else 0L
            }
            insertList.add(
                TransactionOsaDetail(
                    0,
                    header.id,
                    item.getItemId(),
                    availableQty,
                    qty,
                    item.getCode(),
                    daysOOS
                )
            )
        }
        InventoryModuleDatabase.getInstance(app).transactionOsaDetailDao().insertDetails(insertList)
        // An empty item list still calls insertAll with no rows and returns false.
        return insertList.size > 0
    }
}
