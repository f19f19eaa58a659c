/*
 * Returns the page to resume from for a table: the stored record's currentPage, or the request's
 * defaultPage when no record exists.
 */
package app.sync.policy

import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

suspend fun getPage(
    handler: InventorySyncHandler,
    request: SyncRequest
): Int {
    val dbInstance =
        InventoryModuleDatabase.getInstance(handler.context)
    val daoInstance = dbInstance.syncRecordDao()
    val syncMetaData = daoInstance.getSyncRecord(request.tableName)
    val pageIndex = if (syncMetaData != null)
        syncMetaData.currentPage
    else
        request.defaultPage
    // Values below 1 are raised to 1, so a stored currentPage of 0 or -3 yields page 1.
    return if (pageIndex < 1) 1 else pageIndex
}
