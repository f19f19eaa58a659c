package com.zalvolia.inventorymoduleapi.sync.manager

import app.inventory.sync.SyncRequestBase
import app.sync.policy.getMaxPage
import app.sync.policy.getPage
import app.sync.policy.getSyncObject
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.sync.queue.SyncRequest

// The handler's names for the sync steps in app.sync.policy.

/** The task that fetches or posts the request's table; null for a table no task serves. */
internal class GetVersionAction(private val handler: InventorySyncHandler, private val request: SyncRequest) {
    suspend operator fun invoke(): SyncRequestBase? = getSyncObject(handler, request)
}

internal class GetMaxPageCoroutine(private val handler: InventorySyncHandler, private val request: SyncRequest) {
    suspend operator fun invoke(): Int = getMaxPage(handler, request)
}

internal class GetPageCoroutine(private val handler: InventorySyncHandler, private val request: SyncRequest) {
    suspend operator fun invoke(): Int = getPage(handler, request)
}

/** The rows the request has to send, as its table's queue entry counted them. */
internal class GetRequestQueueCoroutine(private val handler: InventorySyncHandler, private val request: SyncRequest) {
    suspend operator fun invoke(): Long = request.recordCount
}

/** The app_failed_sync row of a table is dropped once one of its pages goes through. */
internal class SyncTables(private val database: InventoryModuleDatabase) {
    fun updateTable(tableName: String) = database.appFailedSyncDao().deleteByName(tableName)
}

internal fun InventoryModuleDatabase.syncTableDao() = SyncTables(this)
