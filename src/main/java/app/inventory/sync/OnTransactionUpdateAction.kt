/*
 * Runs a page of items through parseMetaData with no response string. It then saves the result, or
 * reports fails when it is null, or reports out of memory when maxPage is negative.
 */
package app.inventory.sync

import org.json.JSONArray

internal class OnTransactionUpdateAction(
    private val sync: SyncRequestBase,
    private val page: Int,
    private val items: JSONArray
) {
    suspend operator fun invoke() = run()

    suspend fun run() {
        sync.progress("Updating ${sync.syncTable.displayName}")
        val md = sync.parseMetaData(null, page, items)
        if (md != null) {
            // A maxPage of -1 or lower is taken as the out-of-memory case.
            if(md.maxPage>-1) {
                sync.callback.saveMetaData(md.maxPage, md)
            } else {
                sync.callback.showMessage("${sync.syncTable.displayName} out of memory", false)
            }
        } else {
            sync.callback.showMessage("${sync.syncTable.displayName} fails", false)
        }
    }
}
