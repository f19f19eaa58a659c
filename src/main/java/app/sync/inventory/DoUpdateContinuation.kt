package app.sync.inventory

import app.cloud.Analytics
import app.cloud.AnalyticsEvent
import app.cloud.AppUtils
import com.peldato.pplus2.sync.InventoryUpdateService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Executes the inventory update logic: logs the start event, updates the
 * near-expiry transactions and notifies completion when that step succeeds.
 */
suspend fun InventoryUpdateService.doUpdate() {
    AppUtils.prepareLooper()
    Analytics.logAction(AnalyticsEvent.INVENTORY_UPDATE_START)
    // As shown, this step returns true on every path, so only a thrown exception skips notifyDone.
    val done = withContext(Dispatchers.Default) {
        updateNearExpiryTransactions()
    }
    // Notify that the update has finished.
    if (done) {
        InventoryUpdateService.notifyDone(this@doUpdate)
    }
}
