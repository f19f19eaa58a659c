/*
 * Starts a sync run. It stores the queue on the handler, builds the listener on the IO dispatcher
 * and resets the progress counters. It then takes the queue head and either executes the request
 * built from it, or requeues it and finishes.
 */
package app.sync.policy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncAction(
    private val handler: InventorySyncHandler,
    private val request: SyncQueue,
    private val force: Boolean
) {
    suspend operator fun invoke() {
        handler.pendingRequests = request
        val proxy = request.proxy
        handler.listener = withContext(Dispatchers.IO) {
            // The suspend call completes before the counters below are set.
            getRequestQueue(proxy, handler.context)
        }
        handler.progressCount = 0
        // Progress is counted against the number of pending requests; for example, 5 queued tables
        // gives a total of 5.
        handler.totalCount = request.pendingRequests.size
        handler.busy = force

        val syncTable = handler.getQueueHead()
        // An empty queue ends the run at once.
        if (syncTable == null) {
            handler.onSyncFinished()
            return
        }

        val isSyncing = handler.busy
        val requestOut = handler.processQueueItem(syncTable)

        // A built request is executed; otherwise the table is queued again and the run ends
        if (requestOut != null) {
            handler.updateProgress()
            handler.executeRequest(syncTable, requestOut)
        } else {
            handler.addToQueue(syncTable)
            handler.onSyncFinished()
        }
    }
}
