/*
 * Finishes a posted array page. It drops the response's last element, reports progress, and lets
 * the owner parse the rest.
 */
package app.inventory.sync

import app.db.util.CommonHelpers
import app.inventory.syncMetaData
import org.json.JSONArray

suspend fun PostArrayRequestJob.runPostRequest(response: JSONArray) {
    response.remove(response.length() - 1)

    this.owner.progress("${CommonHelpers.newBuilderWithString("Updating ").append(this.owner.syncTable.name)}")

    // The job's limit goes in the dataVersion position. A result below 0 is reported as out of
    // memory instead of syncing metadata.
    val metaData = this.owner.parsePageCount(this.items, this.limit, response)

    if (metaData > -1) {
        syncMetaData(this.owner.callback, metaData)
    } else {
        this.owner.callback.showMessage("${CommonHelpers.appendTwoStrings(StringBuilder(), this.owner.syncTable.name, " out of memory")}", false)
    }
}
