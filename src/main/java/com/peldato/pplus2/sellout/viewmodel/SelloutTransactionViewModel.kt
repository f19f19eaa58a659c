package com.peldato.pplus2.sellout.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.attendance.model.Store
import app.inventory.model2.SelloutTransactionType
import app.inventory.model2.SelloutDetail
import app.inventory.model2.SelloutLabel
import app.inventory.model2.SelloutSubDetail
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader
import java.util.concurrent.Executors

/**
 * The sellout transaction being entered or opened again: its store, type, date and detail lines,
 * and the events its screen reacts to (add item, save, totals, delete confirmation, messages).
 */
class SelloutTransactionViewModel(
    application: Application,
    val pplusDb: PplusDb,
    val database: InventoryModuleDatabase
) : AndroidViewModel(application) {

    val context: Context = application

    /** The stored header when an existing transaction is opened; null for a new one. */
    var header: SelloutTransactionHeader? = null
    var transactionId: Long = 0L

    val details: MutableList<SelloutDetailLine> = mutableListOf()
    var pendingDetail: SelloutDetailLine? = null

    val storeLive = MutableLiveData<Store?>()
    val transactionTypeLive = MutableLiveData<SelloutTransactionType?>()
    var transactionTypes: List<SelloutTransactionType?>? = null

    val addItemEvent = MutableLiveData<Long>()
    val saveEvent = MutableLiveData<Boolean>()
    val totalsEvent = MutableLiveData<Boolean>()
    val receiptEvent = MutableLiveData<Boolean>()
    val selectStoreEvent = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val deleteMessage = MutableLiveData<String>()
    val deleteConfirmVisible = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val selectedTransactionId = MutableLiveData<Long>()

    val store: Store? get() = storeLive.value
    val selectedStore: Store? get() = storeLive.value
    val transactionType: SelloutTransactionType? get() = transactionTypeLive.value

    private val executor = Executors.newSingleThreadExecutor()

    override fun onCleared() {
        super.onCleared()
        executor.shutdown()
    }

    fun isStoreSelected(): Boolean = store != null

    fun isTransactionTypeSelected(): Boolean = transactionType != null

    /** A line can be deleted while its transaction is not stored yet or came back failed (status 4). */
    fun canDelete(): Boolean = header == null || header?.status == 4

    /** Days before today the transaction date may go back to (the SELLOUT_BACKDATE setting, 0 when unset). */
    fun allowedBackdateDays(): Int = database.configDao().countByCode("SELLOUT_BACKDATE", 0)

    /** Loads the active transaction types, then the store (if one is given), off the main thread. */
    fun load(storeId: Long) {
        loading.value = true
        executor.execute {
            val types = database.selloutTxnTypeDao().getAllActive()
            val found = if (storeId > 0) pplusDb.storeDao().findItemById(storeId) else null
            transactionTypes = types
            if (found != null) storeLive.postValue(found)
            loading.postValue(false)
        }
    }

    fun setStore(storeId: Long) {
        executor.execute { pplusDb.storeDao().findItemById(storeId)?.let { storeLive.postValue(it) } }
    }

    fun setTransactionType(id: Int?) {
        transactionTypeLive.value = transactionTypes?.firstOrNull { it?.id == id?.toLong() }
    }

    /** Reads a stored transaction (header and lines) and shows it. */
    fun loadTransaction(id: Long) {
        loading.value = true
        executor.execute {
            val headerDao = database.transactionSelloutHeaderDao()
            val stored = headerDao.findSelloutById(id)
            val lines = database.transactionSelloutDetailDao().getByParent(id).map { SelloutDetailLine.of(it) }
            val types = transactionTypes ?: database.selloutTxnTypeDao().getAllActive()
            val found = stored?.let { pplusDb.storeDao().findItemById(it.ownerId) }
            transactionTypes = types
            header = stored
            transactionId = stored?.id ?: 0L
            details.clear()
            details.addAll(lines)
            storeLive.postValue(found)
            transactionTypeLive.postValue(types.firstOrNull { it?.id == stored?.txnType })
            totalsEvent.postValue(true)
            loading.postValue(false)
        }
    }

    /** Asks the screen to show the totals of the lines again. */
    fun refreshTotals() {
        totalsEvent.value = true
    }

    /** One detail line with its serial numbers and labels, as the save writes them. */
    class SelloutDetailLine : SelloutDetail() {
        val subDetails: MutableList<SelloutSubDetail> = mutableListOf()
        val labels: MutableList<SelloutLabel> = mutableListOf()

        /** The adjusted total when the price was changed, else null. */
        val amount: Double? get() = adjustedTotalPrice

        val defaultAmount: Double get() = totalPrice

        companion object {
            fun of(row: SelloutDetail): SelloutDetailLine = SelloutDetailLine().apply {
                id = row.id
                headerId = row.headerId
                itemId = row.itemId
                itemSrp = row.itemSrp
                adjustedPrice = row.adjustedPrice
                quantity = row.quantity
                totalPrice = row.totalPrice
                adjustedTotalPrice = row.adjustedTotalPrice
                scheme = row.scheme
                schemeValue = row.schemeValue
                sellout = row.sellout
            }
        }
    }
}
