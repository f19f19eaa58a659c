package app.inventory.sync

import org.json.JSONArray

class SyncUpdateRunner(
    private val owner: SyncRequestBase,
    private val pageLimit: Int,
    private val serverVersions: JSONArray
) {
    suspend fun update() {
        val msg = "Updating ${owner.syncTable.name}"
        owner.progress(msg)
        val total = owner.parsePageCount(emptyList<Any>(), pageLimit, serverVersions)
        // The list passed is empty. A total of 0 or more starts runSync, and anything below 0 is
        // reported as out of memory.
        if (total > -1) {
            owner.callback.runSync(total)
        } else {
            owner.callback.showMessage("${owner.syncTable.name} out of memory", false)
        }
    }
}
