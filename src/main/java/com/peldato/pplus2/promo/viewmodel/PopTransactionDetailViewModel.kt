package com.peldato.pplus2.promo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.promo.info.PopDetailItem
import app.promo.info.PopInfoItem
import app.promo.repository.PopDetailDataSource
import java.io.File

/**
 * One material of a POP entry: its promo and material (ids), the settings and allocation the form
 * follows (info), the detail being edited and its photos.
 */
class PopTransactionDetailViewModel(@JvmField val dataSource: PopDetailDataSource) : ViewModel() {

    @JvmField var photoDir: File? = null
    @JvmField var tempPhotoDir: File? = null

    /** The promo id and the material id of the detail. */
    @JvmField val ids = MutableLiveData<Pair<Long, Long>>()
    @JvmField val detailId = MutableLiveData<Long>()
    @JvmField val info = MutableLiveData<PopInfoItem>()
    @JvmField val detail = MutableLiveData<PopDetailItem?>()

    /** Photo file names start with the entry's promo and material, so a detail's photos are found by name. */
    fun getFilePrefix(): String = "pop-${ids.value?.first ?: 0}-${ids.value?.second ?: 0}"
}
