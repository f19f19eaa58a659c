/*
 * Lets a coroutine suspended on a Play services Task continue when that task finishes.
 */
package app.database.listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/* Resumes the continuation once the task completes */
class ContinuationCompleteListener constructor(private val continuation: Continuation<Unit>) : OnCompleteListener<Void> {
    /**
     * Resumes with Unit on success, failure or cancellation alike; the task's result and exception
     * are not read.
     */
    override fun onComplete(it: Task<Void>) = continuation.resume(Unit)
}
