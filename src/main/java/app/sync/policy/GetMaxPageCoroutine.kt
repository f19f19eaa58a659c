/*
 * Looks up the table's stored sync record and returns its maxPage, falling back to the handler's
 * maxAttempts when that table has no record yet.
 */
package app.sync.policy

import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

suspend fun getMaxPage(
    handler: InventorySyncHandler,
    request: SyncRequest
): Int {
    val database = InventoryModuleDatabase.getInstance(handler.context)
    val syncRecord =
        database.syncRecordDao().getSyncRecord(request.tableName)
    return if (syncRecord != null)
        syncRecord.maxPage
    else
        handler.maxAttempts
}
