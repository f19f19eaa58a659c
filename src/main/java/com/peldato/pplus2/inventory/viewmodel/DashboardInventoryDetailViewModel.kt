package com.peldato.pplus2.inventory.viewmodel

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.LockingDateUtils
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardInventoryDetailViewModel : ViewModel() {

    data class InventoryTransactionListItem(
        val id: Long,
        val itemInfo: InventoryTransactionItemInfo
    ) {

        companion object {
            fun fromInventoryTransaction(inventoryTransactionWithActions: InventoryTransactionWithActions): InventoryTransactionListItem {
                return InventoryTransactionListItem(
                    inventoryTransactionWithActions.inventoryTransaction.id,
                    InventoryTransactionItemInfo.fromInventoryTransaction(inventoryTransactionWithActions)
                )
            }
        }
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
    ) {
        companion object {
            /**
             * expired is always false and loose keeps its default of false.
             */
            fun fromInventoryTransaction(inventoryTransaction: InventoryTransactionWithActions): InventoryTransactionItemInfo {
                return InventoryTransactionItemInfo(
                    inventoryTransaction.inventoryTransaction.itemCampaignId,
                    inventoryTransaction.inventoryTransaction.reportingOrder,
                    inventoryTransaction.inventoryTransaction.itemName ?: "",
                    inventoryTransaction.inventoryTransaction.inAllocation,
                    inventoryTransaction.inventoryTransaction.inCarried,
                    false
                )
            }
        }
    }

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
    ) {
        companion object {
            /**
             * The item id is taken from equipmentId here, while InventoryTransactionItemInfo uses
             * itemCampaignId.
             */
            fun fromInventoryTransaction(inventoryTransaction: InventoryTransactionWithActions): IacpTransactionItemInfo {
                val it = inventoryTransaction.inventoryTransaction

                // Example: 10 carried, 3 added and 5 removed give adjusted -2 and newCarried 8.
                var newCarried = it.inCarried
                newCarried += it.addedQuantity
                newCarried -= it.removedQuantity

                return IacpTransactionItemInfo(
                    it.equipmentId,
                    it.reportingOrder,
                    it.itemName ?: "",
                    it.addedQuantity,
                    it.removedQuantity,
                    it.inCarried,
                    it.addedQuantity - it.removedQuantity,
                    newCarried
                )
            }
        }
    }

    data class DashboardInventoryDetailModel(
        val inventoryTransactions: List<InventoryTransactionListItem> = listOf(),
        val nearExTransactions: List<IacpItemListItem> = listOf(),
        val sosTransactions: List<IacpItemListItem> = listOf()
    )

    private val app: App = ZcwApp.APP
    private val riteHelper = RiteHelper(app)
    private val loadLooseItems = LoadLooseItems(riteHelper)

    private val toastMessage = MutableLiveData("")
    private val inventoryTransaction = MutableLiveData(DashboardInventoryDetailModel())
    private val nearExTransaction = MutableLiveData<List<NearExTransactionListItem>>(listOf())
    private val cartridgeList = MutableLiveData<List<CartridgeListItem>>(listOf())
    private val sosTransaction = MutableLiveData<List<IacpItemListItem>>(listOf())

    /**
     * The DAO takes itemId before cycleId, the reverse of this method's parameters.
     */
    @WorkerThread
    private suspend fun isPreviousTransactionApproved(cycleId: Long, itemId: Long): Boolean =
            inventoryDatabase!!.inventoryTransactionDao()
                .isMostRecentTransactionApprovedForItemCampaignAndCycle(itemId, cycleId)

    private fun isInventoryLockEnabled(): Boolean {
        return invDb.preferences.getBoolean(PreferenceKey.KEY_LOCKING_IS_ENABLED, false)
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

    /**
     * The DAO takes itemId first here as well.
     */
    private suspend fun hasTransactionAfterCycle(cycleId: Long, itemId: Long): Boolean = inventoryDatabase!!.inventoryTransactionDao().hasTransactionAfterCycle(itemId, cycleId)

    private suspend fun loadNearExTransactions() {
        // Each emission posts a freshly mapped list, and collect suspends for as long as the flow
        // keeps emitting.
        inventoryDatabase!!.nearExTransactionDao().getTransactions().collect { cycles ->
            val list = cycles.map { transaction ->
                NearExTransactionListItem(
                    transaction.nearExTransaction.id,
                    transaction.nearExTransaction.descriptionText,
                    IacpTransactionItemInfo.fromInventoryTransaction(transaction)
                )
            }
            nearExTransaction.postValue(list)
        }
    }

    private suspend fun loadSosTransactions() {
        inventoryDatabase!!.sosTransactionDao().getInventoryTransactions().collect { transactions ->
            val list = transactions.map { transaction ->
                IacpItemListItem(
                    transaction.inventoryTransaction.id,
                    IacpTransactionItemInfo.fromInventoryTransaction(transaction)
                )
            }
            sosTransaction.postValue(list)
        }
    }

    private suspend fun loadInventoryTransactions() {
        // Each emission replaces the whole model. The near-ex and SOS lists stay empty because
        // those go to their own LiveData.
        inventoryDatabase!!.inventoryTransactionDao().getTransactions().collect { cycles ->
            val cycleList = ArrayList<InventoryTransactionListItem>()
            for (inventoryTransaction in cycles) {
                val inventoryTransactionListItem = InventoryTransactionListItem.fromInventoryTransaction(inventoryTransaction)
                cycleList.add(inventoryTransactionListItem)
            }
            inventoryTransaction.postValue(
                DashboardInventoryDetailModel(
                    inventoryTransactions = cycleList,
                    nearExTransactions = listOf(),
                    sosTransactions = listOf()
                )
            )
        }
    }

    /**
     * The launch starts a separate coroutine in viewModelScope, not in the caller's Default
     * context, and returns before createTransaction has run.
     */
    private suspend fun createCycleTransaction(cycleId: Long, itemId: Long) {
        viewModelScope.launch {
            riteHelper.createTransaction(cycleId, itemId)
        }
    }

    @WorkerThread
    private suspend fun hasInventoryTransactionForCycle(cycleId: Long, itemId: Long): Boolean {
        // The DAO arguments are in (itemId, cycleId) order.
        return inventoryDatabase!!.inventoryTransactionDao()
                .hasTransactionForCycle(itemId, cycleId)
    }

    @WorkerThread
    private suspend fun hasItemsToAdd(cycleId: Long, itemId: Long): Boolean {
        // Get the template
        // ------------------------------------------------------------------------------------
        val item = inventoryDatabase!!.itemDao().getItemSync(itemId)
        // The item must exist and have a template id; otherwise !! throws inside the coroutine.
        val templateId = item!!.templateId!!
        val template = inventoryDatabase!!.cycleDao().getTemplateSync(templateId)

        // Loose items are checked before the allocation, so an item with zero allocation still
        // counts as having items to add when loose items exist.
        val looseItems = loadLooseItems(cycleId, template)
        if (looseItems.size > 0) {
            return true
        }

        // If in/requirement is zero, there are no items to add
        // --------------------------------------------------------------------------------------
        if (item.inAllocation == 0) {
            return false
        }

        // Check if any items were carried in the previous transaction
        // ------------------------------------------------------------------------------------
        val previousTransaction = inventoryDatabase!!.inventoryTransactionDao()
            .findMostRecentTransactionHelper(item.id, cycleId)
        // With no earlier transaction there is no carried stock, so there is nothing to add.
        if (previousTransaction == null) {
            return false
        }

        // Carried stock after the previous transaction, e.g. 10 carried + 3 added - 5 removed = 8.
        // A result of zero or less means nothing to add.
        val adjustedCarried = previousTransaction.inCarried + previousTransaction.addedQuantity - previousTransaction.removedQuantity
        return adjustedCarried > 0
    }

    @WorkerThread
    private suspend fun inventoryApprovalRequired(itemId: Long): Boolean {
        // The item and its template must both exist, or !! throws.
        val templateId = inventoryDatabase!!.itemDao().getItemSync(itemId)!!.templateId
        val template = inventoryDatabase!!.cycleDao().getTemplateSync(templateId!!)
        return template!!.requiresPreviousReset
    }

    fun startObservingInventoryTransactions() {
        viewModelScope.launch {
            // The argument is evaluated before run is called, so collection runs inside this
            // launch, and run receives the Unit result only after collection ends.
            CoroutineRunner.instance.run(loadInventoryTransactions())
        }
    }

    fun startObservingSosTransactions() {
        viewModelScope.launch {
            CoroutineRunner.instance.run(loadSosTransactions())
        }
    }

    fun startObservingNearExTransactions() {
        viewModelScope.launch {
            CoroutineRunner.instance.run(loadNearExTransactions())
        }
    }
}
