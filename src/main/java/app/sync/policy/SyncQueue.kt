package app.sync.policy

import android.content.Context
import app.inventory.InventoryUtils
import app.inventory.model2.DataVersion
import app.inventory.model2.SyncRecord
import app.sync.model.SyncRequest
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.util.LinkedList
import java.util.Queue

/**
 * The tables one inventory sync run fetches, in order, and the ones that failed. [accountId] is
 * the signed-in user's ID token, which every request of the run sends.
 */
class SyncQueue(val accountId: String, val database: InventoryModuleDatabase) {

    val queue: Queue<SyncRequest> = LinkedList()

    val failedRequests: MutableList<SyncRequest> = mutableListOf()

    /** The relay the requests go through in sponsored-access mode, else null. */
    var proxy: ProxyAddress? = null

    val pendingRequests: Queue<SyncRequest>
        get() = queue

    /** The inventory API's base URL; the queued requests' URLs are resolved against it. */
    var baseUrl: String = ""
        set(value) {
            field = value
            // the module steps' paths start with "/" (e.g. "/txn-survey/sync"), the base URL ends with one
            queue.forEach { it.url = value + it.path.removePrefix("/") }
        }

    /**
     * Queues a download of each table whose server version is newer than the one held here; an
     * initial sync fetches every table from the start.
     */
    fun addVersionSyncs(initialSync: Boolean, versions: List<DataVersion>) {
        for (version in versions) {
            val appName = version.tableName ?: continue
            val table = InventoryUtils.mapAppTableName(appName) ?: appName
            val held = if (initialSync) 0L else database.dataVersionDao().getTableIdByName(table)
            if (!initialSync && version.version <= held) {
                continue
            }
            add(SyncRequest(table, table, 0, version.version, held), 0)
        }
    }

    /** The setting that, when on, has the device keep the sellout daily totals itself (the sellout sync's stock step reads it). */
    val setupTag = "SELLOUT_SETUP"

    /** The version of [tableName] that the last inventory sync registered here (0 when none). */
    fun localVersion(tableName: String): Long = database.dataVersionDao().getTableIdByName(tableName)

    /** Where an earlier run's download of [tableName] stopped (its app_failed_sync row), or null. */
    fun tableSyncInfo(tableName: String): SyncRecord? = database.syncRecordDao().getSyncRecord(tableName)

    /**
     * Queues the setup tables of the versions list (not the transaction tables nor the module-store
     * mapping, which the module steps queue themselves), as [addVersionSyncs] does.
     */
    fun queueSetupTables(initialSync: Boolean, versions: List<DataVersion>) =
        addVersionSyncs(initialSync, versions.filter {
            it.tableName?.startsWith("txn_") == false && InventoryUtils.mapAppTableName(it.tableName) != "module_owner_mapping"
        })

    /** Queues a post of [tableName]'s rows ([mode] picks the post task of a table that is also downloaded). */
    fun queueUpload(requestType: Int, tableName: String, path: String, version: Long, mode: Int, recordCount: Int) =
        add(SyncRequest(tableName, path, requestType, version, version, false, recordCount.toLong()), mode)

    /** Queues a post of [tableName]'s rows that sends no version. */
    fun queueSimpleUpload(requestType: Int, tableName: String, path: String, mode: Int) =
        add(SyncRequest(tableName, path, requestType, 0, 0), mode)

    /**
     * Queues a download of [tableName] newer than [version] (the server holds [serverVersion]); a
     * download an earlier run left unfinished ([info]) goes on from the version it started from.
     */
    fun queueDownload(requestType: Int, tableName: String, path: String, version: Long, serverVersion: Long, mode: Int,
                      isTransaction: Boolean, info: SyncRecord?) =
        add(SyncRequest(tableName, path, requestType, info?.version ?: serverVersion, version, isTransaction), mode)

    /** Queues a paged download of [tableName] newer than [version]. */
    fun queueTableDownload(requestType: Int, tableName: String, path: String, version: Long, mode: Int, info: SyncRecord?) =
        add(SyncRequest(tableName, path, requestType, info?.version ?: version, info?.version ?: version), mode)

    /** Queues the module-store mapping's download; an initial sync fetches it from the start. */
    fun queueMappingDownload(requestType: Int, tableName: String, path: String, initialSync: Boolean, version: Long,
                             serverVersion: Long, mode: Int, info: SyncRecord?) =
        add(SyncRequest(tableName, path, requestType, info?.version ?: serverVersion, if (initialSync) 0L else version), mode)

    /**
     * Queues the OCR requests' table, served at its table's path (as [addVersionSyncs] does): the post of
     * the pending requests (mode 1) when there are any, then, when the server's version [versionId] is
     * newer than the one held here, the download of the table at that version (mode 0). The pending
     * requests are counted in the queue's own database ([service] is the caller's context).
     */
    fun queueOcrRequests(service: Context, versionId: Long) {
        val table = "transaction_ocr_request"
        val pending = database.transactionOcrRequestDao().count()
        val held = localVersion(table)
        if (pending > 0) {
            queueUpload(1, table, table, held, 1, pending)
        }
        if (versionId > held) {
            queueDownload(0, table, table, held, versionId, 0, true, tableSyncInfo(table))
        }
    }

    private fun add(request: SyncRequest, mode: Int) {
        request.mode = mode
        request.url = baseUrl + request.path.removePrefix("/")
        queue.add(request)
    }
}
