package com.peldato.pplus2.inventory.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.freshness.data.FreshnessRepository
import app.inventory.model.FreshnessLotExpiryModel

/**
 * The freshness lots of one item under one header, filtered by the search text and the expiry
 * day, month and year. changed tells whether a quantity or lot was edited on this screen.
 */
class FreshnessTransactionViewModel(val repository: FreshnessRepository) : ViewModel() {

    var changed = false

    val headerId = MutableLiveData<Long>()
    val itemId = MutableLiveData<Long>()
    val searchQuery = MutableLiveData("%%")
    val dayFilter = MutableLiveData<String?>()
    val monthFilter = MutableLiveData<String?>()
    val yearFilter = MutableLiveData<String?>()

    private val loadRequest = MutableLiveData<Unit>()

    val transactions: LiveData<List<FreshnessLotExpiryModel>> = loadRequest.switchMap {
        repository.getFreshnessDetails(
            headerId.value ?: 0L, itemId.value ?: 0L, searchQuery.value ?: "%%",
            dayFilter.value, monthFilter.value, yearFilter.value
        )
    }

    /** Reads the lots again with the current ids and filters. */
    fun load() {
        loadRequest.value = Unit
    }
}
