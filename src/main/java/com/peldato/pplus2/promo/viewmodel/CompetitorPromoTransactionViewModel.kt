package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inventory.model.TitledItem
import app.promo.info.CompetitorDetailItem
import app.promo.info.CompetitorInfoItem
import app.promo.repository.CompetitorPromoDataSource
import java.io.File

/**
 * A competitor promo entry: its header id, the form's settings (info), the saved detail, the
 * pickers' lists and the photo folders. The screen sets headerId, which loads info and detail.
 */
class CompetitorPromoTransactionViewModel(val repository: CompetitorPromoDataSource) : ViewModel() {

    var photoDir: File? = null
    var cachePhotoDir: File? = null

    val headerId = MutableLiveData<Long>()
    val info = MutableLiveData<CompetitorInfoItem?>()
    val detail = MutableLiveData<CompetitorDetailItem?>()
    val photoList = MutableLiveData<List<String>>()

    /** The pickers' lists. */
    val inventory = Inventory()

    inner class Inventory {
        fun companies(): ArrayList<TitledItem> = repository.getAllItems()
        fun brandsFor(companyId: Long): ArrayList<TitledItem> = repository.getItemsByPromo(companyId)
        fun locations(): ArrayList<TitledItem> = repository.getItems()
        fun promoTypes(): ArrayList<TitledItem> = repository.getPendingItems()
        fun ownedSkusFor(companyId: Long, brandId: Long): ArrayList<TitledItem> = repository.getItemsFiltered(companyId, brandId)
    }

    fun promoTitle(): String = repository.getCurrentKey() ?: ""

    /** A draft (status 1) can be changed; a finalized or sent entry is read only. Before the header is known, editable. */
    fun isEditable(): Boolean = headerId.value?.let { repository.getTransaction(it)?.status == 1 } ?: true

    /** Whether the form asks for the equivalent owned SKU (setting COMP_ACT_EQUIV_SKU). */
    fun isOwnedSkuVisible(): Boolean = repository.isSyncRequired()

    /** Photo file names start with the entry's header id, so an entry's photos are found by name. */
    fun photoPrefix(): String = "competitor-${headerId.value ?: 0}"
}
