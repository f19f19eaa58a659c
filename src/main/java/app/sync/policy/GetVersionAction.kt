/*
 * Picks the version for a sync request: the value stored for its table name when above zero,
 * otherwise the request's own version, and 0 when there is no request.
 */
package app.sync.policy

import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.sync.manager.InventorySyncHandler

internal class GetVersionAction(
    private val handler: InventorySyncHandler,
    private val syncTable: SyncRequest?
) {
    suspend operator fun invoke(): Long {
        // Example: a stored value of 0 with request version 7 gives 7, while a stored 12 gives 12.
        return if (syncTable != null) {
            val db = InventoryModuleDatabase.getInstance(handler.context)
            val syncRecord = db.dataVersionDao().getTableIdByName(syncTable.tableName)
            // Stored version wins; otherwise fall back to the request's own version
            syncRecord.takeIf { it > 0 } ?: syncTable.version
        } else {
            0L
        }
    }
}
