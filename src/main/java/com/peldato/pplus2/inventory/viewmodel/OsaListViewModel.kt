package com.peldato.pplus2.inventory.viewmodel

import AppPreferences.PreferenceStore
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.inventory.dashboard.OsaListApplyMapper
import app.attendance.contract.PageController
import app.cache.model2.OsaHeaderListItem
import app.inventory.InventoryUtils
import app.inventory.model2.Campaign
import app.inventory.repository.OsaPolicy
import app.inventory.repository.OsaRepository
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

/**
 * OSA transactions (one header per cycle) of the selected store.
 */
class OsaListViewModel(
    val app: Application,
    val pplusDb: PplusDb,
    val osaRepository: OsaRepository,
    val policy: OsaPolicy,
    val settings: PageController
) : AndroidViewModel(app) {

    /** The selected store; MainActivity sets it after the store pick. */
    @JvmField
    val storeId = MutableLiveData<Long>()

    /** The store whose headers are listed: the same value as storeId. */
    val ownerId: LiveData<Long> get() = storeId

    /** Set when OsaListApplyMapper put a transaction back to its posted copy: with locking on / within the post range. */
    val finalizedBySupervisor = MutableLiveData<Boolean>()
    val finalizedByUser = MutableLiveData<Boolean>()

    /** The store's headers, each through OsaListApplyMapper's lock and rollback rules. */
    val headers: LiveData<List<OsaHeaderListItem>> = storeId.switchMap { store ->
        osaRepository.observeHeaders(app, store).map { list ->
            OsaListApplyMapper(this, store).apply(list.toMutableList<OsaHeaderListItem?>())?.filterNotNull() ?: list
        }
    }

    /** The cycle of the header picked for deletion. */
    val headerId = MutableLiveData<Long?>()

    val selectedHeader = MutableLiveData<OsaHeaderListItem?>()

    val transactionRepository get() = InventoryModuleDatabase.getInstance(app).transactionOsaHeaderDao()

    /** The cycles a transaction can be made for, newest first as the repository returns them. */
    fun getCampaigns(): List<Campaign> = osaRepository.getBackdateCycles()
}

/**
 * The store's OSA header for the cycle, made first (a draft, status 1) when the store has none: the
 * OSA list's add button and the inventory dashboard's detail open it.
 */
fun OsaRepository.headerIdForCycle(preferences: PreferenceStore, cycleId: Long, storeId: Long): Long =
    getHeaderForCycle(cycleId, storeId)?.id ?: run {
        val userId = preferences.getString("USER_ID", "-1")!!.toLong()
        val now = InventoryUtils.currentDateFormatted("yyyy-MM-dd HH:mm:ss")
        val user = preferences.getString("USERNAME", "")
        insertOsaHeader(
            TransactionOsaHeader(
                0, userId, cycleId, InventoryUtils.currentDateFormatted("yyyy-MM-dd"), storeId,
                user, now, now, 1, 0, user, now, 1, null, null, null, null, null, null,
                user, 0, null, user
            )
        )
    }
