package com.peldato.pplus2.attendance.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.cache.model.BasicListItem
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.Job

/**
 * The stores the user may pick: storeList holds the last load, stores what the search leaves of
 * it.
 */
class SelectStoreViewModel(
    app: Application,
    val cacheDb: PplusDb,
    val appDb: InventoryModuleDatabase,
    val clock: PageController,
    val dateTime: WorkScheduleProvider,
) : AndroidViewModel(app) {

    var storeList: List<BasicListItem>? = null
    val stores = MutableLiveData<List<BasicListItem>?>()
    val items: LiveData<List<BasicListItem>?> get() = stores
    var loadJob: Job? = null
}
