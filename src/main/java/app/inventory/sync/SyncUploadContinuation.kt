package app.inventory.sync

import org.json.JSONObject

/**
 * Body of the coroutine started for each POST response: reports progress,
 * parses the response and hands the result to the callback.
 */
private suspend fun SyncRequestBase.syncUploadContinuation(response: JSONObject) {
    (progress as suspend (String) -> Unit)("Updating ${syncTable.tableName}")
    val metaData = parseResult(response)
    // The pair's first and second go to saveMetaData, and the middle argument is always null.
    callback.saveMetaData(metaData.first, null, metaData.second)
}

/** Hands a POST response of [request] to its parseResult and the result to its callback. */
suspend fun handleUploadResponse(request: SyncRequestBase, response: JSONObject) = request.syncUploadContinuation(response)
