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
import app.inventory.InventoryUtils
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

    /** The share-of-shelf cycles a transaction can be made for, newest first (SOS_BACKDATE_RANGE of them). */
    fun getCycles(): List<Campaign> =
        database.cycleDao().getByTypeAndStatus(maxOf(database.settingsDao().getInt("SOS_BACKDATE_RANGE", 31), 1), 4)

    /**
     * Why a transaction can't be made for the cycle (CycleItemClickListener's RESULT_ codes), or
     * null: the store has one for it already, or one for a later cycle.
     */
    fun validateCycle(cycle: Campaign): Result<String?> {
        val headers = database.transactionShareOfShelfHeaderDao()
        return Result.Success(when {
            headers.hasTransaction(getStoreId(), cycle.id) -> "RESULT_HAS_TRANSACTION"
            headers.isUploaded(getStoreId(), cycle.id) -> "RESULT_HAS_TRANSACTION_AFTER"
            else -> null
        })
    }

    /**
     * Writes the store's draft header (status 2) for the cycle and adds its mapped items as detail
     * rows, one per facing of SOS_FACINGS; -1 when the header was not written.
     */
    fun createTransaction(cycle: Campaign, location: Location2?, fullName: String?): Long {
        val now = clock.now().format("yyyy-MM-dd HH:mm:ss")
        val header = ShareOfShelfTransactionHeader(
            userId = getPreferences(app).getString("USER_ID", "0").toLongOrNull() ?: 0L,
            cycleId = cycle.id, ownerId = getStoreId(), deviceCreatedTime = now, modifiedBy = fullName,
            modifiedDateTime = now, status = 2, startLocation = location?.address,
            startLatitude = location?.latitude, startLongitude = location?.longitude, createdBy = fullName)
        val id = database.transactionShareOfShelfHeaderDao().insertHeader(header)
        if (id <= 0L) return -1L
        database.transactionShareOfShelfDetailDao().generateDetails(app, id, getStoreId(),
            database.settingsDao().getInt("SOS_FACINGS", 0), InventoryUtils.isNotCarriedActive(app))
        return id
    }
}
