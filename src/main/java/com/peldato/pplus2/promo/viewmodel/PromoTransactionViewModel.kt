package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ExpandableListItem
import app.promo.model.PromoModel
import app.promo.repository.PromoQueries
import com.peldato.data.cache.room.model.PromoTransaction

/**
 * One promo entry of a store: its promos grouped by status, and its submit. clientId is the entry
 * (header) id and promoId the store id, in the order the list reload hands them on.
 */
class PromoTransactionViewModel(val repository: PromoQueries) : ViewModel() {

    val coroutineScope get() = viewModelScope

    var clientId: Long = 0
    var promoId: Long = 0
    var transaction: PromoTransaction? = null

    val items = MutableLiveData<List<ExpandableListItem<PromoModel>>>()
    val completed = MutableLiveData<Boolean>()
    val updated = MutableLiveData<Boolean>()
}
