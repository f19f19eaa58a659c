/*
 * Drives an inventory sync run as a chain of callbacks. sync hands a queue of table requests to
 * SyncAction, and each Volley response comes back through onRequestSuccess or onRequestFailure.
 * Those callbacks decide whether to fetch the next page of the head request, drop it and start the
 * next one, or end the run. The head of syncRequest.queue is the request in progress and leaves
 * only through poll, while tableCount, pageCount and maxPage carry state between steps and
 * failedRequests collects requests that could not run. The run ends in paginateSync, which reports
 * success or the failure list to the callback.
 */
package com.zalvolia.inventorymoduleapi.sync.manager

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.peldato.pplus2.migrated.R
import app.db.util.CommonHelpers
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.model.MetaData
import com.zalvolia.inventorymoduleapi.sync.queue.SyncRequest
import com.zalvolia.inventorymoduleapi.sync.request.RequestListener
import app.inventory.sync.SyncRequestBase
import app.sync.policy.SyncCallback
import app.sync.policy.SyncQueue
import app.sync.policy.InsertFailedSyncAction as RecordFailureAction
import app.sync.policy.SetupMetaDataAction
import app.sync.policy.SyncAction
import app.sync.policy.UpdateProgressAction as ProgressMessageAction
import app.sync.network.backendUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InventorySyncHandler(
    val context: Context,
    val username: String,
    private val dataVersion: Long,
    private val database: InventoryModuleDatabase,
    val callback: SyncCallback,
) : RequestListener {
    /**
     * Holds the pending table requests and the failedRequests list; being lateinit, it must be
     * assigned (here or through pendingRequests) before any callback reads it, or access throws.
     */
    lateinit var syncRequest: SyncQueue
    /**
     * While null, dispatchEvent adds nothing, so no request is sent.
     */
    var requestQueue: RequestQueue? = null
    /**
     * Tables finished so far; only updateProgress increments it.
     */
    private var tableCount = 0
    var totalTables = 0
    /**
     * Page last chosen for the head request by onRequestSuccess; 0 marks that the queue was just
     * advanced to a new table.
     */
    private var pageCount = 1
    /**
     * Page total of the head table; reset to 1 when the queue advances and refreshed by
     * executeRequest.
     */
    private var maxPage = 1
    var isRunning: Boolean = false

    /** When this run started, handed to the tasks that stamp what they fetch. */
    val startTime: Long = System.currentTimeMillis()

    // The sync steps' names for the run's queue, Volley queue, counters and page state.
    var pendingRequests: SyncQueue
        get() = syncRequest
        set(value) {
            syncRequest = value
        }

    var listener: RequestQueue?
        get() = requestQueue
        set(value) {
            requestQueue = value
        }

    var progressCount: Int
        get() = tableCount
        set(value) {
            tableCount = value
        }

    var totalCount: Int
        get() = totalTables
        set(value) {
            totalTables = value
        }

    var busy: Boolean
        get() = isRunning
        set(value) {
            isRunning = value
        }

    val currentIndex: Int
        get() = pageCount

    val maxAttempts: Int
        get() = maxPage

    /**
     * Same as getRequestQueue, so it also recomputes the head's recordCount.
     */
    internal suspend fun getQueueHead(): SyncRequest? = getRequestQueue()

    /**
     * Ends the run and reports the outcome to the callback.
     */
    internal suspend fun onSyncFinished() = paginateSync()

    /** Runs the queue's requests one after another against the inventory API; the callback hears the end. */
    suspend fun sync(request: SyncQueue, force: Boolean) {
        // trimEnd removes every trailing slash before one is added, so "host/api//" becomes
        // "host/api/".
        request.baseUrl = backendUrl(context).trimEnd('/') + "/"
        SyncAction(this, request, force)()
    }

    override suspend fun onRequestSuccess(pageCountResponse: Int, metaData: MetaData?, defaultPage: Boolean) {
        withContext(Dispatchers.Default) {
            // -1 means the response carried no page count, so the known maxPage is kept.
            if (pageCountResponse != -1)
                maxPage = pageCountResponse

            val request = getRequestQueue() ?: return@withContext paginateSync()

            // The head's table is marked in the sync table DAO before the next page is chosen.
            InventoryModuleDatabase.getInstance(context).syncTableDao().updateTable(request.tableName)

            // next page of the current table
            var pageCount = if (defaultPage) 1 else getPageCount(request) + 1

            // sync all records have been processed, move to next table
            if (pageCount > pageCountResponse) {
                // Example: with 3 pages and the stored page at 3, the next page is 4 > 3, so the
                // table is done and the following request starts at page 0. With a response of -1,
                // any page of 0 or more exceeds it.
                updateProgress()

                syncRequest.queue.poll()
                maxPage = 1
                pageCount = 0
            }

            // Qualified because the local pageCount shadows the field.
            this@InventorySyncHandler.pageCount = pageCount
            val nextRequest = getRequestQueue() ?: return@withContext paginateSync()

            // executeRequest later replaces this page with the value from GetPageCoroutine.
            nextRequest.page = pageCount
            nextRequest.metaData = metaData

            // A null result means the request cannot be built; it is recorded as failed and the
            // whole run ends rather than skipping to the next table.
            val inventoryRequest = processQueueItem(nextRequest)
            if (inventoryRequest != null) {
                // Execute the request if it's ready
                executeRequest(nextRequest, inventoryRequest)
                return@withContext
            }

            // mark this request as failed
            addToQueue(nextRequest)

            // finish the sync
            paginateSync()
        }
    }

    /**
     * Records the failed request and moves on to the next one in the queue.
     */
    override suspend fun onRequestFailure(message: String, isSkipSync: Boolean) {
        withContext(Dispatchers.Default) {
            val request = getRequestQueue() ?: return@withContext paginateSync()

            withContext(Dispatchers.Default) {
                // The failure action runs before the request joins failedRequests.
                RecordFailureAction(this@InventorySyncHandler, request).invoke()
            }
            addToQueue(request)

            // With isSkipSync the failed head stays queued and this returns without ending the
            // run, so no success or failure is reported from here.
            if (isSkipSync) return@withContext

            // proceed to the next sync request
            syncRequest.queue.poll()

            // The recordCount checked here was computed for the failed request before the poll;
            // for this table, no records ends the run.
            if (request.tableName == "transaction_not_carried_V2" && request.recordCount <= 0L)
                return@withContext paginateSync()

            val nextRequest = getRequestQueue() ?: return@withContext paginateSync()

            val inventoryRequest = processQueueItem(nextRequest)
            if (inventoryRequest != null) {
                // Unlike the success path, the table counter advances here as the next table
                // starts.
                updateProgress()
                executeRequest(nextRequest, inventoryRequest)
                return@withContext
            }

            addToQueue(nextRequest)
            paginateSync()
        }
    }

    /**
     * Adds the request to the list of failed requests.
     */
    internal fun addToQueue(request: SyncRequest): Boolean {
        // Any request in this list turns the run's end into onSyncFailed.
        return syncRequest.failedRequests.add(request)
    }

    internal suspend fun processQueueItem(request: SyncRequest): SyncRequestBase? {
        return withContext(Dispatchers.Default) {
            // A null result from GetVersionAction makes callers treat the request as failed.
            GetVersionAction(this@InventorySyncHandler, request).invoke()
        }
    }

    internal suspend fun executeRequest(request: SyncRequest, sendRequest: SyncRequestBase) {
        withContext(Dispatchers.Default) {
            withContext(Dispatchers.Default) {
                // Metadata setup runs before the page and page total are read and before the query
                // is built from request.metaData.
                SetupMetaDataAction(this@InventorySyncHandler, request).invoke()
            }

            // Overrides whatever page the caller set on the request.
            request.page = getPageCount(request)
            maxPage = withContext(Dispatchers.Default) {
                GetMaxPageCoroutine(this@InventorySyncHandler, request).invoke()
            }

            // Prepare the main request
            val url = "${request.url}?${sendRequest.buildQuery(request.lastVersion, request.page, request.pageSize, request.metaData)}"
            // Set before any progress message, since those display it.
            request.formattedTableName = CommonHelpers.formatTableName(request.tableName)

            // Lets the request send its own progress text through ProgressMessageAction.
            sendRequest.onProgressUpdate = this@InventorySyncHandler::updateProgressUpdateMessage
            sendRequest.syncTable = request

            // Execute download or post operation based on the request type
            when (request.requestType) {
                // Type 0 downloads: transactional tables use requestTransactions, others
                // requestPage.
                0 ->
                    if (request.isTransaction) handleResult(
                        request, sendRequest.requestTransactions(url, request.page)
                    )
                    else handleResult(
                        request, sendRequest.requestPage(url, request.page)
                    )

                1 -> {
                    updateProgressMessage(request.formattedTableName, request.page, maxPage, true)

                    // A non-empty array body wins, then a paged body, then an object body; with
                    // none, nothing is sent and onRequestSuccess(-1) continues the run without
                    // waiting for a response.
                    if (sendRequest.getArrayBody().isEmpty()) {
                        if (sendRequest.getPagedBody() != null) {
                            sendRequest.postPagedObject(sendRequest.getPagedBody(), url, request.page)?.let {
                                dispatchEvent(it)
                            }
                        } else if (sendRequest.getObjectBody() != null) {
                            sendRequest.postObject(sendRequest.getObjectBody(), url)?.let {
                                dispatchEvent(it)
                            }
                        } else {
                            onRequestSuccess(-1)
                        }
                    } else {
                        // Array posts go to request.url without the built query string.
                        sendRequest.postArray(sendRequest.getArrayBody(), request.url, request.page)?.let {
                            dispatchEvent(it)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Shows the page progress first, then queues the download.
     */
    private suspend fun <T> handleResult(request: SyncRequest, response: Request<T>) {
        updateProgressMessage(request.formattedTableName, request.page, maxPage)
        dispatchEvent(response)
    }

    /**
     * Format the request string method
     */
    private suspend fun formatRequestMethod(requestMethod: Int) = withContext(Dispatchers.Default) {
        // Code 0 maps to the download label and 1 to the posting label; other codes get no label.
        when (requestMethod) {
            0 -> context.getString(R.string.download)
            1 -> context.getString(R.string.posting)
            else -> ""
        }
    }

    private suspend fun getRequestQueue(): SyncRequest? {
        return withContext(Dispatchers.Default) {
            // peek leaves the head in the queue, and its recordCount is recomputed on each call.
            syncRequest.queue.peek()?.let {
                it.recordCount = withContext(Dispatchers.Default) {
                    GetRequestQueueCoroutine(this@InventorySyncHandler, it).invoke()
                }
                return@withContext it
            }
            null
        }
    }

    // Helper function to get the error messages for failed posts
    private suspend fun getSyncErrorMessage(): String {
        return withContext(Dispatchers.Default) {
            val errorMessages = StringBuilder()
            // Each failed request adds a line made of a newline, its method label, a space and its
            // formatted table name.
            syncRequest.failedRequests.forEach {

                val httpMethod = formatRequestMethod(it.requestMethod)
                errorMessages.append("\n")
                errorMessages.append(httpMethod)
                errorMessages.append(" ")
                errorMessages.append(CommonHelpers.formatTableName(it.tableName))
            }
            // Clearing means a later report starts from an empty list.
            syncRequest.failedRequests.clear()
            errorMessages.toString()
        }
    }

    // Finishes the sync and reports the failed requests, if any
    private suspend fun paginateSync() {
        withContext(Dispatchers.Default) {
            // registerTables runs before either outcome is reported.
            database.dataVersionDao().registerTables()
            // Check if there are any failed posts
            if (syncRequest.failedRequests.isEmpty()) {
                callback.onSyncSuccess()
            } else {
                callback.onSyncFailed(getSyncErrorMessage())
            }
        }
    }

    internal suspend fun updateProgress() {
        withContext(Dispatchers.Default) {
            // Reported against totalTables, e.g. 3 of 10 after the third table.
            tableCount++
            callback.onProgress(tableCount, totalTables, null)
        }
    }

    private suspend fun updateProgressMessage(tableName: String, pageCount: Int, maxPage: Int, isPostMode: Boolean = false) {
        withContext(Dispatchers.Default) {
            val action = if (isPostMode) "Posting" else "Requesting"
            // Example: page 2 of 4 gives "Requesting Stock (2/4)", while a single-page table shows
            // just "Requesting Stock".
            val pageCountFormat = if (maxPage == 1) "" else " ($pageCount/$maxPage)"

            // Sends 1 of 1 so that per-page text does not move the table counter shown by
            // updateProgress.
            callback.onProgress(1, 1, "$action $tableName$pageCountFormat")
        }
    }

    private suspend fun updateProgressUpdateMessage(message: String) {
        withContext(Dispatchers.Default) {
            ProgressMessageAction(this@InventorySyncHandler, message).invoke()
        }
    }

    /**
     * Get the page of the given request table name
     * @param request - lastRequest to get the page
     */
    private suspend fun getPageCount(request: SyncRequest): Int {
        return withContext(Dispatchers.Default) {
            GetPageCoroutine(this@InventorySyncHandler, request).invoke()
        }
    }

    /**
     * Adds the request to the Volley request queue, if one is set.
     */
    private fun <T> dispatchEvent(requestResult: Request<T>): Request<T>? {
        // Returns the added request, or null when no queue is set.
        return requestQueue?.add(requestResult)
    }
}
