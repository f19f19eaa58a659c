package app.sync.model

import com.zalvolia.inventorymoduleapi.model.MetaData

/**
 * One table of an inventory sync run: the endpoint it is fetched from or posted to, the version
 * held here and the server's, and how far its pages have got.
 */
class SyncRequest(
    /** The inventory table, as the task factory names it. */
    val tableName: String,
    /** The endpoint's path under the inventory API's base URL. */
    val path: String,
    /** 0 downloads the table, 1 posts its rows. */
    val requestType: Int,
    /**
     * The server's version of the table when the download started (the tasks' data-version); a
     * download an earlier run left unfinished keeps it.
     */
    var version: Long,
    /** The version held here, handed to the table's task as its data version: it asks for rows newer than it. */
    val id: Long,
    val isTransaction: Boolean = false,
    var recordCount: Long = 0
) {
    /** The full URL, once the queue knows the base URL. */
    var url: String = path

    val requestMethod: Int
        get() = requestType

    val lastVersion: Long
        get() = version

    var page = 1
    var defaultPage = 1
    var pageSize = PAGE_SIZE
    var metaData: MetaData? = null
    var formattedTableName = tableName
    var mode = 0
    var attempt = 0

    @JvmField
    var immediate = true

    @JvmField
    var delay = 0L

    val currentPage: Int
        get() = page

    val displayName: String
        get() = formattedTableName

    val name: String
        get() = tableName

    companion object {
        const val PAGE_SIZE = 300
    }
}
