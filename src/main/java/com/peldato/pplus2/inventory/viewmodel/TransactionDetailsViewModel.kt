package com.peldato.pplus2.inventory.viewmodel

import AppPreferences.PreferenceStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.inventory.model2.CycleCountHeader
import app.inventory.model2.TransactionHeader
import app.inventory.repository.HeaderLiveSource

/**
 * The header of one transaction, by module, for the transaction details screen, and the name of
 * its cycle.
 */
class TransactionDetailsViewModel(
    private val headers: HeaderLiveSource,
    val preferences: PreferenceStore
) : ViewModel() {

    fun getNearExpiryHeader(id: Long): LiveData<CycleCountHeader?> = headers.getNearExpiryHeaderLive(id)

    fun getInventoryHeader(id: Long): LiveData<TransactionHeader?> = headers.getTransactionHeaderLive(id)

    fun getCycleName(id: Long): String = headers.getHeaderName(id)

    @Suppress("UNCHECKED_CAST")
    fun getOsaHeader(id: Long) = headers.getOsaHeaderLive(id) as LiveData<com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader>

    @Suppress("UNCHECKED_CAST")
    fun getShareOfShelfHeader(id: Long) = headers.getShareOfShelfHeaderLive(id) as LiveData<com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader>

    @Suppress("UNCHECKED_CAST")
    fun getPriceSurveyHeader(id: Long) = headers.getPriceSurveyHeaderLive(id) as LiveData<com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity>
}
