/*
 * Wraps a Boolean continuation as a one-argument callback that resumes the suspended coroutine
 * with the value it receives.
 */
package app.sync.inventory

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BooleanContinuation(private val continuation: Continuation<Boolean>) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        continuation.resume(p1)
    }
}
