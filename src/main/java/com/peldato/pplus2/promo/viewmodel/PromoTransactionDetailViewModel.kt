package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.promo.info.PromoDetailItem
import app.promo.info.PromoInfoItem
import app.inventory.model.TitledItem
import app.promo.repository.PromoDetailDataSource
import java.io.File

/**
 * One promo of a promo entry: the promo's form, the detail being edited and its photos. The screen
 * sets promoId, which leads to detailId, then promoForm, then detailItem.
 */
class PromoTransactionDetailViewModel(@JvmField val dataSource: PromoDetailDataSource) : ViewModel() {

    @JvmField var photoDir: File? = null
    @JvmField var tempPhotoDir: File? = null
    @JvmField var promoRefDir: File? = null

    @JvmField val promoId = MutableLiveData<Long>()
    @JvmField val detailId = MutableLiveData<Long>()
    @JvmField val promoForm = MutableLiveData<PromoInfoItem>()
    @JvmField val detailItem = MutableLiveData<PromoDetailItem>()
    @JvmField val photoNames = MutableLiveData<List<String>>()

    /** The reasons a detail's status may ask for, as the reason picker lists them. */
    val reasons = Reasons()

    inner class Reasons {
        fun items(): List<TitledItem> = dataSource.getMapItems()
    }

    /** Photo file names start with the detail's id, so a detail's photos are found by name. */
    fun getFilePrefix(): String = "promo-${detailId.value ?: 0}"
}
