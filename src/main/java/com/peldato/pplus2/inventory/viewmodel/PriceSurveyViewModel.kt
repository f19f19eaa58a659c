package com.peldato.pplus2.inventory.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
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

    val headers: LiveData<List<PriceSurveyListItem>> =
        storeId.switchMap { priceSurveyRepository.observeSurveyHeaders(app, it) }

    /** The cycle of the header picked for deletion. */
    val headerId = MutableLiveData<Long?>()

    val selectedHeader = MutableLiveData<PriceSurveyListItem?>()

    fun getCampaigns(): List<Campaign> = priceSurveyRepository.getSurveyCycles()
}
