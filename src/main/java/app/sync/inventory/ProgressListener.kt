package app.sync.inventory

/**
 * Hears how far a sync step has got: a message and the current and last step.
 */
fun interface ProgressListener {
    fun onProgress(message: String, progress: Int, max: Int)
}
