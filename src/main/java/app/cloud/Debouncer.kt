package app.cloud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs a callback after [delayMillis]; a new call cancels the run still pending.
 */
internal class Debouncer(
    private val delayMillis: Long = 300,
    private val scope: CoroutineScope = GlobalScope
) {

    /**
     * Starts as an empty Job so the first cancel has a job to act on.
     */
    private var debounceJob: Job = Job()

    private class RunnableCallback(private val runnable: Runnable) : () -> Unit {
        override fun invoke() {
            runnable.run()
        }
    }

    fun debounce(runnable: Runnable) {
        debounce(callback = RunnableCallback(runnable))
    }

    /**
     * Run the provided callback once the delay has passed without another call.
     */
    fun debounce(callback: () -> Unit) {
        // Cancelling drops the pending callback if its delay has not finished; a callback already
        // running may still complete.
        debounceJob.cancel()
        debounceJob = scope.launch {
            delay(delayMillis)
            callback()
        }
    }

}
