package com.peldato.pplus2.sellout.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.cache.model2.TransactionSelloutDaily
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader

/**
 * A store's sellout totals per day, for the transaction type of the page shown (1 sales, 2 returns).
 */
class SelloutDailyTransactionViewModel(application: Application, val db: PplusDb) : AndroidViewModel(application) {

    /** Where the delete of a header reaches its rows. */
    val repository = Repository(InventoryModuleDatabase.getInstance(application))

    var storeId: Long = 0L
    var selectedHeader: SelloutTransactionHeader? = null
    val pageNumber = MutableLiveData(1)

    val result: LiveData<List<TransactionSelloutDaily>> = pageNumber.switchMap { page ->
        repository.database.transactionSelloutHeaderDao().observeSelloutDetails(storeId, page)
    }

    class Repository(val database: InventoryModuleDatabase)
}
