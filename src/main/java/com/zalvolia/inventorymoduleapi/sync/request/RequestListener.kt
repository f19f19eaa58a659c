package com.zalvolia.inventorymoduleapi.sync.request

import app.inventory.sync.SyncCallback
import com.zalvolia.inventorymoduleapi.model.MetaData

/**
 * Hears how each request of an inventory sync ended. The sync tasks report through their
 * SyncCallback names: a saved page is a success, a message a failure.
 */
interface RequestListener : SyncCallback {
    suspend fun onRequestSuccess(pageCountResponse: Int, metaData: MetaData? = null, defaultPage: Boolean = false)

    suspend fun onRequestFailure(message: String, isSkipSync: Boolean = false)

    override suspend fun saveMetaData(table: Int, metaData: MetaData?, forceSave: Boolean) =
        onRequestSuccess(table, metaData, forceSave)

    override suspend fun showMessage(message: String, forceToShow: Boolean) =
        onRequestFailure(message, forceToShow)
}
