/*
 * Reports the message to the handler's callback as progress of one out of one.
 */
package app.sync.policy

internal class UpdateProgressAction(
    private val handler: InventorySyncHandler,
    private val message: String
) {
    suspend operator fun invoke() {
        handler.callback.onProgress(1, 1, message)
    }
}
