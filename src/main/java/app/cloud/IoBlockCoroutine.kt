/*
 * Runs the block on Dispatchers.IO, suspending the caller until it completes.
 */
package app.cloud

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchIOBlock(block: suspend CoroutineScope.() -> Unit) {
    withContext(Dispatchers.IO, block)
}
