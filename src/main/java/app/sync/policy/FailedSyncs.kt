package app.sync.policy

import app.inventory.model2.SyncRecord
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/** The sync steps' names for the app_failed_sync rows: where a failed table's download stopped. */
internal class FailedSyncs(private val database: InventoryModuleDatabase) {
    fun getByTableName(tableName: String): SyncRecord? = database.appFailedSyncDao().getByName(tableName)

    fun getSyncRecord(tableName: String): SyncRecord? = getByTableName(tableName)

    fun insert(record: SyncRecord) = database.appFailedSyncDao().insertAndGetId(record)
}

internal fun InventoryModuleDatabase.syncDao() = FailedSyncs(this)

internal fun InventoryModuleDatabase.syncRecordDao() = FailedSyncs(this)
