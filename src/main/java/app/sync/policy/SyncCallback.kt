package app.sync.policy

/**
 * Receives page progress, completion and failure reports from a sync run.
 */
interface SyncCallback {

    fun onPageLoaded(pageIndex: Int, totalPages: Int, message: String?)

    fun onComplete()

    fun onError(message: String)

    // The inventory sync handler's names for the same reports.
    fun onProgress(pageIndex: Int, totalPages: Int, message: String?) = onPageLoaded(pageIndex, totalPages, message)

    fun onSyncSuccess() = onComplete()

    fun onSyncFailed(message: String) = onError(message)
}
