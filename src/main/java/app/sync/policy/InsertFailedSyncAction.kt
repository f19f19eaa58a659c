/*
 * Writes the state of a sync request to the database as a record. The record is built from the
 * table name and version, the handler's current index and attempt limit, and the request's
 * metadata when it has any.
 */
package app.sync.policy

import app.inventory.model2.SyncRecord
import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

internal class InsertFailedSyncAction(
    private val handler: InventorySyncHandler,
    private val syncTable: SyncRequest?
) {
    suspend operator fun invoke() {
        // With no request, nothing is written.
        if (syncTable == null) return

        val syncRecord = SyncRecord(
            syncTable.tableName,
            syncTable.version,
            handler.currentIndex,
            handler.maxAttempts,
            0, 0, 0
        )
        // Without metadata, these three fields keep whatever the constructor set.
        syncTable.metaData?.let {
            syncRecord.count = it.count
            syncRecord.lastId = it.lastId
            syncRecord.lastDetailId = it.lastDetailId
        }
        val db = InventoryModuleDatabase.getInstance(handler.context)
        db.syncDao().insert(syncRecord)
    }
}
