/*
 * Turns the callback-based InventorySyncHandler into a suspending call that returns an Outcome.
 * The handler is given a SyncCallback that relays page progress to the caller's lambda and resumes
 * the coroutine once with success or an error. The sync itself runs on a separate IO coroutine
 * scope, and the caller stays suspended until onComplete or onError fires.
 */
package app.sync.inventory

import android.content.Context
import app.result.Outcome
import com.zalvolia.inventorymoduleapi.sync.manager.InventorySyncHandler
import app.sync.policy.SyncCallback
import app.sync.policy.SyncQueue
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object InventorySyncRunner {

    suspend fun runSync(
        context: Context,
        username: String,
        userId: Long,
        syncRequest: SyncQueue,
        isFromClearData: Boolean,
        database: InventoryModuleDatabase,
        progressCallback: (Int, Int, String?) -> Unit
    ): Outcome {
        // suspendCoroutine cannot be cancelled, and resuming the same continuation twice throws
        // IllegalStateException, so the handler must report exactly one completion or error.
        return suspendCoroutine { continuation ->
            val inventorySyncHandler = InventorySyncHandler(
                context,
                username,
                userId,
                database,
                object : SyncCallback {
                    override fun onPageLoaded(progress: Int, max: Int, message: String?) {
                        progressCallback(progress, max, message)
                    }

                    override fun onComplete() {
                        // Success carries no value.
                        continuation.resume(Outcome.NullErrorOutcome())
                    }

                    override fun onError(message: String) {
                        // The handler's message is wrapped in an Exception so callers can read it
                        // through outcome.error.
                        continuation.resume(Outcome.ErrorOutcome(Exception(message), null))
                    }
                }
            )

            // The handler reports back through the callback, which resumes this coroutine
            CoroutineScope(Dispatchers.IO).launch {
                // This scope is not tied to the caller's coroutine, so cancelling the caller does
                // not stop this launch.
                inventorySyncHandler.sync(syncRequest, isFromClearData)
            }
        }
    }
}
