package app.cloud

import app.result.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the ID token result that AmplifyUtil.fetchIdToken delivers to the waiting coroutine. */
class IdTokenCallback(private val continuation: Continuation<Result<String>>) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) = continuation.resume(result)
}
