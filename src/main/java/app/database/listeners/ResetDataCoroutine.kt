package app.database.listeners

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Clears the device data in the background, then runs the callback on the main thread. */
class ResetDataCoroutine(
    private val handler: ClearDataHandler,
    private val callback: () -> Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.clearData { callback() }
}
