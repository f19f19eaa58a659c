/*
 * Handles one fetched page: it reads metadata, max_page and data from the response and shows
 * progress. It then lets the sync store the rows and saves the returned MetaData, passing its
 * maxPage as the first argument.
 */
package app.inventory.sync

import org.json.JSONObject

internal class OnGetSuccessAction(private val sync: SyncRequestBase, private val response: JSONObject, private val page: Int) {
    suspend fun run() {
        // A missing key or any exception from parseResponse or saveMetaData becomes one fails
        // message. A null MetaData is reported inside the try, leaving error null.
        val error = try {
            val metaData = response.getJSONObject("metadata")
            val maxPage = metaData.getInt("max_page")
            val data = response.getJSONArray("data").toString()
            sync.progress("Updating ${sync.syncTable.displayName} ${sync.syncTable.currentPage}/$maxPage")
            val md = sync.parseResponse(data, metaData, page)
            if (md == null) {
                sync.callback.showMessage("${sync.syncTable.displayName} fails", false)
            } else {
                sync.callback.saveMetaData(md.maxPage, md)
            }
            null
        } catch (e: Exception) {
            "${sync.syncTable.displayName} fails"
        }
        error?.also {
            sync.callback.showMessage(it, false)
        }
    }
}
