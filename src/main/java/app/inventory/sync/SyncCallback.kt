package app.inventory.sync

import com.zalvolia.inventorymoduleapi.model.MetaData

/**
 * Callbacks used by the sync requests. Every shown caller passes false for forceToShow.
 */
interface SyncCallback {
    suspend fun saveMetaData(table : Int, metaData: MetaData?, forceSave : Boolean = false)
    suspend fun showMessage(message: String, forceToShow : Boolean)

    /** A post with nothing to send, or a count of pages to fetch, reported without metadata. */
    suspend fun showMessage(pageCount: Int) = saveMetaData(pageCount, null)

    suspend fun runSync(pageCount: Int) = saveMetaData(pageCount, null)
}
