package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ExpandableListItem
import app.promo.model.PopModel
import app.promo.repository.PopDataSource
import com.peldato.data.cache.room.model.PopTransaction

/**
 * One POP entry of a store: its materials grouped by promo, and its submit. clientId is the
 * entry (header) id and promoId the store id, in the order the list reload hands them on.
 */
class PopTransactionViewModel(val repository: PopDataSource) : ViewModel() {

    val coroutineScope get() = viewModelScope

    var clientId: Long = 0
    var promoId: Long = 0
    var transaction: PopTransaction? = null

    val items = MutableLiveData<List<ExpandableListItem<PopModel>>>()
    val completed = MutableLiveData<Boolean>()

    /** Whether materials without an allocation are listed too (the screen's "Show all"). */
    var showAllItems = false

    fun showAll(): Boolean = showAllItems
}
