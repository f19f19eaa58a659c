package app.sync.policy

import app.inventory.InventoryUtils
import app.inventory.model2.DataVersion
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
            queue.forEach { it.url = value + it.path }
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
            queue.add(SyncRequest(table, table, 0, held, version.version).also { it.url = baseUrl + it.path })
        }
    }
}
