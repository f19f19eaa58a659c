package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.attendance.contract.PageController
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader

/**
 * Share of shelf transactions (one header per cycle) of the selected store.
 */
class ShareOfShelfListViewModel(
    val app: Application,
    val pplusDb: PplusDb,
    val database: InventoryModuleDatabase,
    val clock: PageController
) : AndroidViewModel(app) {

    /** What the list shows: MainActivity sets the store after the store pick. */
    class Filter {
        @JvmField
        val storeId = MutableLiveData<Long>()
    }

    @JvmField
    val filter = Filter()

    val headers: LiveData<List<ShareOfShelfTransactionHeader>> =
        filter.storeId.switchMap { database.transactionShareOfShelfHeaderDao().observeByOwner(it) }

    fun getStoreId(): Long = filter.storeId.value ?: 0L
}
