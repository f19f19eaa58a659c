package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.inventory.dashboard.PriceSurveyApplyMapper
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import app.attendance.contract.PageController
import app.cache.model2.PriceSurveyListItem
import app.inventory.model2.Campaign
import app.inventory.repository.PriceSurveyRepository

/**
 * Price survey transactions (one header per cycle) of the selected store.
 */
class PriceSurveyViewModel(
    val app: Application,
    val priceSurveyRepository: PriceSurveyRepository,
    val settings: PageController
) : AndroidViewModel(app) {

    /** The selected store; MainActivity sets it after the store pick. */
    @JvmField
    val storeId = MutableLiveData<Long>()

    /** The store whose headers are listed: the same value as storeId. */
    val ownerId: LiveData<Long> get() = storeId

    /** Set when PriceSurveyApplyMapper put a transaction back to its posted copy: with locking on / within the post range. */
    val finalizedBySupervisor = MutableLiveData<Boolean>()
    val finalizedByUser = MutableLiveData<Boolean>()

    /** The store's headers, each through PriceSurveyApplyMapper's lock and rollback rules. */
    val headers: LiveData<List<PriceSurveyListItem>> = storeId.switchMap { store ->
        priceSurveyRepository.observeSurveyHeaders(app, store).map { list ->
            PriceSurveyApplyMapper(this, store).apply(list.toMutableList<PriceSurveyListItem?>())?.filterNotNull() ?: list
        }
    }

    /** The mapper's lock and rollback rules: the repository (PriceSurveyRepositoryImpl). */
    val transactionManager get() = priceSurveyRepository

    val transactionRepository get() = InventoryModuleDatabase.getInstance(app).transactionPriceSurveyHeaderDao()

    /** The cycle of the header picked for deletion. */
    val headerId = MutableLiveData<Long?>()

    val selectedHeader = MutableLiveData<PriceSurveyListItem?>()

    fun getCampaigns(): List<Campaign> = priceSurveyRepository.getSurveyCycles()
}
