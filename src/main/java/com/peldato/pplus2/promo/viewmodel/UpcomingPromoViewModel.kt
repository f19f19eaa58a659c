package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.promo.info.PromoInfoItem
import app.promo.repository.PromoFormSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The promos of a store that start after today (the promo list's upcoming promos), each with the
 * number of its items the store carries and, on request, their names.
 */
class UpcomingPromoViewModel(val formSource: PromoFormSource) : ViewModel() {

    val promos = MutableLiveData<List<PromoInfoItem>>()

    fun load(storeId: Long) {
        viewModelScope.launch(Dispatchers.IO) { promos.postValue(formSource.getPromoForms(storeId)) }
    }
}
