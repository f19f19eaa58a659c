package app.sync.policy

/**
 * Receives page progress, completion and failure reports from a sync run.
 */
interface SyncCallback {

    fun onPageLoaded(pageIndex: Int, totalPages: Int, message: String?)

    fun onComplete()

    fun onError(message: String)
}
