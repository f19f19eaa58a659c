/*
 * Copies the record stored for a request's table name onto the request as its metadata: current
 * page, max page, count and last ids.
 */
package app.sync.policy

import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData

internal class SetupMetaDataAction(
    private val handler: InventorySyncHandler,
    private val syncTable: SyncRequest?
) {
    suspend operator fun invoke() {
        val db = InventoryModuleDatabase.getInstance(handler.context)
        // The request must be non-null here, or this call throws.
        val syncRecord = db.syncDao().getByTableName(syncTable!!.tableName)
        // If no record is stored for the table, the request's existing metadata stays unchanged.
        syncRecord?.let {
            syncTable.metaData = MetaData(it.currentPage, null, null, it.maxPage).apply {
                maxPage = it.maxPage
                count = it.count
                lastId = it.lastId
                lastDetailId = it.lastDetailId
            }
        }
    }
}
