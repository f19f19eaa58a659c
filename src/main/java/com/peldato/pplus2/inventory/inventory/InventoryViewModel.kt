/*
 * Drives an inventory screen by keeping the list of transaction headers for the selected owner and
 * tab, and by taking the user from starting a transaction through cycle choice, validation and
 * insertion to opening it. Setting ownerId feeds the private owner LiveData, which the
 * transactions mediator watches so that loadTransactions can rebuild its source from the
 * transaction DAO. Creation goes from createNewTransaction to selectCycle or the current cycle,
 * then to onCycleSelected. That step either opens an existing header or hands off to
 * CycleSelectionContinuation, whose ordered checks end in createAndViewTransaction. Results reach
 * the UI only through the LiveData event fields, which are posted from background threads, while
 * changes to the mediator's sources run on the main thread.
 */
package com.peldato.pplus2.inventory.inventory

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import AppPreferences.PreferenceStore
import app.inventory.model2.Campaign
import app.cache.model2.Item
import app.ui.util.LockingDateUtils
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.inventory.factory.ApprovedPreviousTransactionCoroutine
import app.inventory.factory.HasItemsToAddCoroutine
import app.inventory.factory.BackdateRangeCoroutine
import app.inventory.factory.BackdatingEnabledContinuation
import app.inventory.factory.CurrentCycleCoroutine
import app.inventory.factory.HasPsmLayoutCoroutine
import app.inventory.factory.hasTransactionAfterCoroutine
import app.inventory.factory.hasTransactionCoroutine
import app.inventory.factory.insertTransactionCoroutine
import app.inventory.factory.InsertTransactionDetailsContinuation
import app.inventory.factory.InventoryListBinder
import app.inventory.factory.InventoryStatusMapper
import app.inventory.factory.PreviousApprovalContinuation

class InventoryViewModel(
    val app: Application,
    val pplusDb: PplusDb,
    val db: InventoryModuleDatabase,
    val prefs: PreferenceStore,
    val timeProvider: PageController
) : AndroidViewModel(app) {
    /**
     * The list shown to the UI. Its value comes from whichever header source loadTransactions last
     * attached, and createAndViewTransaction blanks it while a new transaction is being made.
     */
    @JvmField
    val transactions = MediatorLiveData<List<Item>>()
    /**
     * Posted by selectCycle only when more than one cycle falls in the backdate range.
     */
    @JvmField
    val showCycleSelectionEvent = MutableLiveData<List<Campaign>>()
    /**
     * Carries a localized message from the string resources; each failed check posts it right
     * after clearing loading.
     */
    @JvmField
    val errorEvent = MutableLiveData<String>()
    @JvmField
    val loadingEvent = MutableLiveData<Boolean>()
    /**
     * Receives the Item to open when no PSM layout applies; the cycle checks post null here before
     * any new item.
     */
    @JvmField
    val openEvent = MutableLiveData<Item>()
    /**
     * Used instead of openEvent when the PSM layout check passes, pairing the item with the stored
     * username, which is empty when none is saved.
     */
    @JvmField
    val viewPsmTransactionEvent = MutableLiveData<Pair<Item, String?>?>()
    @JvmField
    val deleteConfirmationEvent = MutableLiveData<Item>()
    @JvmField
    val postRangeRollbackEvent = MutableLiveData<Boolean>()
    @JvmField
    val lockRollbackEvent = MutableLiveData<Boolean>()
    @JvmField
    val rollBackAndCreateTransactionEvent = MutableLiveData<String>()
    /**
     * Writes go through ownerId. Each change triggers loadTransactions only while transactions has
     * an active observer, because mediator sources are observed only then.
     */
    private val _ownerId = MutableLiveData<Long>()
    /**
     * The current source of transactions. It is replaced on each loadTransactions, so it must be
     * removed from the mediator before being reassigned, or the old owner's list keeps flowing in.
     */
    var transactionHeaders: LiveData<List<Item>> = MutableLiveData()
    /**
     * The tab used to filter headers and cycles. It defaults to 1 and becomes the id of the first
     * tab the DAO returns, when any exist.
     */
    var inventoryTabId: Long

    /** The preferences under the name the transaction insert reads. */
    val preferences: PreferenceStore get() = prefs

    init {
        inventoryTabId = 1L
        // Read synchronously in the constructor, so the tab is settled before any list or cycle
        // query uses it.
        val tabs = db.inventoryTabDao().getAllInventoryTabs()
        if (tabs.isNotEmpty()) {
            inventoryTabId = tabs[0].id
        }
        // Each owner value rebuilds the list source; for example, setting ownerId to 42 calls
        // loadTransactions(42).
        transactions.addSource(_ownerId) { loadTransactions(it) }
    }

    /**
     * Called on the IO dispatcher once every cycle check has passed; it hops to Main only where
     * LiveData requires it.
     */
    suspend fun createAndViewTransaction(cycle: Campaign, ownerId: Long) {
        // setValue is main-thread only, hence the switch rather than a direct assignment on IO.
        withContext(Dispatchers.Main) {
            // Show empty list as we load transaction
            transactions.value = emptyList()
        }

        // Add new transaction to db
        withContext(Dispatchers.IO) {
            insertTransactionCoroutine(ownerId, cycle.id)
        }

        // View new transaction
        viewTransaction(cycle.id, ownerId, cycle.description, 1)

        // Loading is cleared only after viewTransaction has posted the item or an error. The call
        // above passes status 1, whereas onCycleSelected passes 0 for a header that already
        // existed.
        setLoading(false)
        // loadTransactions uses its default id from the owner LiveData, not the ownerId argument;
        // the two match here because the checks read it from ownerId. Mediator source changes must
        // run on the main thread.
        withContext(Dispatchers.Main) {
            // Observe changes to new transaction
            loadTransactions()
        }
    }

    suspend fun createNewTransaction() {
        // If backdating is enabled, show cycle selection popup, otherwise start transaction immediately for current cycle
        if (BackdatingEnabledContinuation(this).invoke()) {
            selectCycle()
        } else {
            // onCycleSelected launches its own coroutine, so this returns before the cycle checks
            // finish.
            val cycle = withContext(Dispatchers.IO) { CurrentCycleCoroutine(this@InventoryViewModel).invoke() }
            onCycleSelected(cycle)
        }
    }

    suspend fun getCycles(): List<Campaign> {
        val dao = db.cycleDao()

        // The backdate range is computed on IO, but the cycle query below runs on the caller's
        // dispatcher.
        val backdateRange = withContext(Dispatchers.IO) { BackdateRangeCoroutine(this@InventoryViewModel).invoke() }

        // Filtered by both the range and inventoryTabId, so a tab with no cycles in the range
        // yields an empty list.
        val cyclesInRange = dao.getByTypeAndId(backdateRange, inventoryTabId)

        return cyclesInRange
    }

    /**
     * Assigning uses setValue, so it must happen on the main thread; reads work on any thread.
     */
    var ownerId: Long?
        get() = _ownerId.value
        set(value) {
            _ownerId.value = value
        }

    /**
     * Runs each DAO check in a fixed order and returns the code of the first one that holds, which
     * can mean up to eight blocking queries per item. An item that is both pending and approved
     * gets 1, because the pending check comes first; when nothing matches, the result is 0.
     */
    fun getItemStatus(item: Item): Int {
        val dao = db.transactionDao
        // Return first true status

        return if (dao.isCodeCanceled(item.code, item.key, item.quantity)) {
            14
        } else if (dao.isCodePending(item.code, item.key, item.quantity)) {
            1
        } else if (dao.isCodeApproved(item.code, item.key, item.quantity)) {
            5
        } else if (dao.isCodeLocked(item.code, item.key, item.quantity)) {
            2
        } else if (dao.isCodeSynced(item.code, item.key, item.quantity)) {
            3
        } else if (dao.existsByName(item.code, item.key, item.quantity)) {
            7
        } else if (dao.isCodeRejected(item.code, item.key, item.quantity)) {
            8
        } else if (dao.existsByCode(item.code, item.key, item.quantity)) {
            15
        } else {
            0
        }
    }

    fun hasTransaction(cycleId: Long?, ownerId: Long): Boolean {
        val dao = db.transactionDao

        val hasExisting = dao.hasLinkedRecords(cycleId, ownerId)

        return hasExisting
    }

    suspend fun isAttendanceInventoryEnabled(): Boolean {
        return withContext(Dispatchers.IO) {
            // A missing config entry reads as 0, so the feature is on only for a positive value: 1
            // enables it, while 0 or -1 do not.
            pplusDb.configDao().getInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0
        }
    }

    /**
     * @return true if locking is enabled
     */
    fun isLockingEnabled(): Boolean {
        // Check if locking is enabled

        val hasLocking = db.settingDao().getInt("INVENTORY_AREA_HAS_LOCKING", 0) > 0

        return hasLocking
    }

    /**
     * Runs synchronously on the caller's thread. Missing settings arrive as 0 days and a null time
     * of day, and the enabled flag is passed along rather than short-circuiting, so
     * LockingDateUtils decides the result in every case.
     */
    fun isCycleLocked(cycleId: Long?): Boolean {
        // If locking of data is enabled, check that the datetime is within the tolerance

        val hasLocking = isLockingEnabled()

        // Tolerance for locking area data
        val lockDays = db.settingDao().getInt("INVENTORY_AREA_LOCK_NUMBER_DAYS", 0)

        // Time of day to lock area
        val lockTimeOfDay = db.settingDao().getString("INVENTORY_AREA_LOCK_TIME_OF_DAY", null)

        // Current cycle
        val cycle = db.cycleDao().getCycle(cycleId)

        // Get date to lock
        val endDate = cycle.endDate

        // Get true if locking enabled and tolerance date exceeded
        val isLocked = LockingDateUtils.isDateNotInFuture(hasLocking, lockDays, lockTimeOfDay, endDate)

        return isLocked
    }

    /**
     * Defaults to the current owner id, so a null owner still builds a source that queries with
     * null. It must run on the main thread, as mediator sources are changed here.
     */
    fun loadTransactions(id: Long? = _ownerId.value) {
        // Remove old source first
        transactions.removeSource(transactionHeaders)
        // The mapper's output replaces the list, but a null result falls back to the unmapped DAO
        // list.
        transactionHeaders = db.transactionDao.observeEntries(id, inventoryTabId).map { list -> InventoryStatusMapper(this).apply(list) ?: list }
        transactions.addSource(transactionHeaders) { transactions.value = it }
    }

    /**
     * Returns at once; the work runs in viewModelScope, so it is cancelled if the ViewModel is
     * cleared.
     */
    fun onCycleSelected(cycle: Campaign?) {
        // A pick that matches no cycle reports it through the checked selection's first step.
        if (cycle == null) {
            viewModelScope.launch { CycleSelectionContinuation(this@InventoryViewModel, null).invokeSuspend() }
            return
        }
        // On select from cycle selection dialog, get existing transaction corresponding to cycle and view/create it
        viewModelScope.launch {
            // With no owner set, the coroutine ends silently: it posts no error and leaves loading
            // as it was.
            val ownerId = _ownerId.value ?: return@launch
            // One count per store and cycle: its header, drafted, finalized or posted, is opened.
            if (hasTransactionCoroutine(ownerId, cycle.id)) {
                // Loading is cleared here because viewTransaction leaves that to its callers.
                viewTransaction(cycle.id, ownerId, cycle.description, 0)
                setLoading(false)
            } else {
                // The continuation re-runs its own existing-header check, so a header that appears
                // between the two checks is reported as an error.
                CycleSelectionContinuation(this@InventoryViewModel, cycle).invokeSuspend()
            }
        }
    }

    suspend fun selectCycle() {
        val cyclesInRange = getCycles()
        // For example, one cycle in range skips the dialog and goes straight to onCycleSelected,
        // while three post the dialog.
        when (cyclesInRange.size) {
            0 -> {
                setLoading(false)
                errorEvent.postValue(app.getString(R.string.no_cycles_in_range))
            }
            1 -> {
                onCycleSelected(cyclesInRange.first())
            }
            else -> {
                setLoading(false)

                // Posts the result of a second getCycles call rather than cyclesInRange, so the
                // range and cycle queries run again.
                showCycleSelectionEvent.postValue(getCycles())
            }
        }
    }

    /** Adds the carried items of one new header of the transaction. */
    suspend fun insertTransactionDetails(headerId: Long, typeId: Long, ownerId: Long, inventoryTabId: Long) {
        InsertTransactionDetailsContinuation(this, typeId, headerId, ownerId, inventoryTabId).invoke()
    }

    /**
     * Uses postValue, so any dispatcher may call it. LiveData collapses several posts made before
     * the main thread runs into the last one, so a quick true then false may reach observers only
     * as false.
     */
    fun setLoading(isLoading: Boolean) {
        loadingEvent.postValue(isLoading)
    }

    /**
     * Requires a non-null cycleId; a null one throws at the !! below. It posts an error, a PSM
     * event or openEvent, and clears loading itself only on the missing-details error.
     */
    suspend fun viewTransaction(cycleId: Long?, ownerId: Long, cycleName: String?, status: Int) {
        val dao = db.transactionDao

        val existingTransaction = dao.isItemLinked(ownerId, cycleId!!)
        val hasItemDetails = db.inventoryDao().hasDetails(ownerId, cycleId)
        // A header that exists without item details is reported. A missing header passes, which
        // lets createAndViewTransaction call this right after inserting.
        if (existingTransaction && !hasItemDetails) {
            val error = app.getString(R.string.transaction_has_no_details)
            setLoading(false)
            errorEvent.postValue(error)
            return
        }
        val transaction = Item(cycleId, cycleName, ownerId, status)
        val showPsmTransactionDetails = withContext(Dispatchers.IO) { HasPsmLayoutCoroutine(this@InventoryViewModel).invoke() }
        if (showPsmTransactionDetails) {
            val username = prefs.getString("USERNAME", "")
            viewPsmTransactionEvent.postValue(Pair(transaction, username))
        } else {
            openEvent.postValue(transaction)
        }
    }

    class ObserveTransactionContinuation(
        private val viewModel: InventoryViewModel
    ) {
        fun invokeSuspend() {
            // MediatorLiveData rejects a source that is already attached with a different
            // observer. After loadTransactions, this must therefore follow a removal such as
            // ViewTransactionContinuation2.
            viewModel.transactions.addSource(viewModel.transactionHeaders, InventoryListBinder(viewModel))
        }
    }

    /**
     * Moves the whole check chain onto Dispatchers.IO, so every step, including the synchronous
     * DAO calls in isCycleLocked, runs off the main thread.
     */
    class CycleSelectionContinuation(
        private val viewModel: InventoryViewModel,
        private val campaign: Campaign?
    ) {
        class CycleSelectionContinuationContinuation(
            private val viewModel: InventoryViewModel,
            private val campaign: Campaign?
        ) {
            /**
             * Set during the checks and reused by later steps. A new instance is built for each
             * run, so values never carry over between selections.
             */
            private var cycleId: Long = 0L
            private var ownerId: Long = 0L

            // Validates the selected cycle step by step and creates the transaction when every check passes.
            private suspend fun invokeSuspend2() {
                viewModel.loadingEvent.postValue(true)
                // LiveData replays its latest value to new observers, so posting null keeps a
                // returning observer from reopening the previous transaction.
                viewModel.openEvent.postValue(null)
                val cycle = campaign
                if (cycle == null) {
                    val error = viewModel.app.getString(R.string.cycle_does_not_exist)
                    viewModel.setLoading(false)
                    viewModel.errorEvent.postValue(error)
                } else {
                    cycleId = cycle.getId()
                    val storeId = viewModel.ownerId
                    // A null owner id ends the checks with an error, unlike onCycleSelected, which
                    // returns silently.
                    ownerId = storeId ?: run {
                            val error = viewModel.app.getString(R.string.something_went_wrong_reselect_store)
                            viewModel.setLoading(false)
                            viewModel.errorEvent.postValue(error)
                            return
                        }
                    // The checks run in a fixed order, and the first failure posts its message and
                    // stops. A cycle with an existing header therefore never reaches the approval
                    // or lock checks.
                    val hasTransaction = withContext(Dispatchers.IO) { viewModel.hasTransactionCoroutine(ownerId, cycleId) }
                    if (hasTransaction) {
                        val error = viewModel.app.getString(R.string.already_have_transaction_for_cycle)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                        return
                    }
                    val hasTransactionAfter = withContext(Dispatchers.IO) { viewModel.hasTransactionAfterCoroutine(ownerId, cycleId) }
                    if (hasTransactionAfter) {
                        val error = viewModel.app.getString(R.string.have_transaction_after_cycle)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                        return
                    }
                    // The approval lookup runs only when this check requires it for the owner;
                    // otherwise it is skipped.
                    val requiresPreviousApproval = withContext(Dispatchers.IO) { PreviousApprovalContinuation(viewModel, ownerId).invoke() }
                    if (requiresPreviousApproval) {
                        val previousApproved = withContext(Dispatchers.IO) { ApprovedPreviousTransactionCoroutine(viewModel, cycleId, ownerId).invoke() }
                        if (!previousApproved) {
                            val error = viewModel.app.getString(R.string.approved_previous_transaction_is_required)
                            viewModel.setLoading(false)
                            viewModel.errorEvent.postValue(error)
                            return
                        }
                    }
                    // Missing carried items are tested before the lock, so a locked cycle with no
                    // items reports the missing items.
                    val hasItems = withContext(Dispatchers.IO) { HasItemsToAddCoroutine(viewModel, cycleId, ownerId).invoke() }
                    if (!hasItems) {
                        val error = viewModel.app.getString(R.string.no_carried_items)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                    } else if (viewModel.isCycleLocked(cycleId)) {
                        val error = viewModel.app.getString(R.string.cycle_locked)
                        viewModel.setLoading(false)
                        viewModel.errorEvent.postValue(error)
                    } else {
                        // Still running on IO here; createAndViewTransaction switches to Main
                        // itself for its LiveData writes.
                        viewModel.createAndViewTransaction(cycle, ownerId)
                    }
                }
            }

            suspend fun invokeSuspend() {
                invokeSuspend2()
            }
        }

        suspend fun invokeSuspend() {
            withContext(Dispatchers.IO) {
                val scope = CycleSelectionContinuationContinuation(viewModel, campaign)
                scope.invokeSuspend()
            }
        }
    }

    class ViewTransactionContinuation2(
        private val viewModel: InventoryViewModel
    ) {
        fun invokeSuspend() {
            // Detaches the current header source so transactions stops updating from it;
            // transactionHeaders itself keeps its value.
            viewModel.transactions.removeSource(viewModel.transactionHeaders)
        }
    }
}
