package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.promo.info.PromoDetailItem
import app.promo.info.PromoInfoItem
import app.promo.repository.PromoDataSource2
import java.io.File

/**
 * One promo of a promo entry: the promo's form, the detail being edited and its photos. The screen
 * sets promoId, which leads to detailId, then promoForm, then detailItem.
 */
class PromoTransactionDetailViewModel(val dataSource: PromoDataSource2) : ViewModel() {

    var photoDir: File? = null
    var tempPhotoDir: File? = null
    var promoRefDir: File? = null

    val promoId = MutableLiveData<Long>()
    val detailId = MutableLiveData<Long>()
    val promoForm = MutableLiveData<PromoInfoItem>()
    val detailItem = MutableLiveData<PromoDetailItem?>()
    val photoNames = MutableLiveData<List<String>>()

    /** Photo file names start with the detail's id, so a detail's photos are found by name. */
    fun getFilePrefix(): String = "promo-${detailId.value ?: 0}"
}
