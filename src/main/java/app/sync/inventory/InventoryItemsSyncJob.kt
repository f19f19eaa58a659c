/*
 * Runs the inventory sync for catalogue data, limited to the item, brand, category, unit, company
 * and channel version keys. It builds a SyncQueue for the current account, then uses a stored app
 * version code to decide whether this is an initial sync. It sets an optional proxy and suspends
 * in InventorySyncRunner.runSync, which forwards progress or failed keys to the service's display.
 * On success it logs the finish event and stores version code 137; on failure it logs and shows
 * the error. It returns whether the sync succeeded.
 */
package app.sync.inventory

import app.attendance.state.AppVersion
import app.cloud.Analytics
import app.cloud.AnalyticsEvent
import app.cloud.AppUtils
import app.inventory.model2.DataVersion
import app.sync.policy.ProxyAddress
import app.sync.policy.SyncQueue
import com.peldato.pplus2.sync.SyncServiceV2
import dagger.hilt.android.EntryPointAccessors

object InventoryItemsSyncJob {
    suspend fun sync(service: SyncServiceV2, versions: List<DataVersion>): Boolean {
        Analytics.logAction(AnalyticsEvent.INVENTORY_SYNC_START)
        val username = service.preferences.getString("USERNAME", "")
        // The fallback "-1" parses to -1, but a stored value that is not a whole number makes
        // toLong throw NumberFormatException before any sync work starts.
        val userId = service.preferences.getString("USER_ID", "-1").toLong()
        val syncRequest = SyncQueue(
            SyncServiceV2.getAccountId(service),
            service.inventoryDatabase,
        )
        // Versions with any other key are dropped, so the queue can end up empty if none of the
        // six keys are present.
        val filteredVersions = versions.filter {
            it.key == "app_item" || it.key == "app_brand" || it.key == "app_category" || it.key == "app_uom" || it.key == "company" || it.key == "app_channel"
        }
        val prefs =
            EntryPointAccessors.fromApplication(service.applicationContext, AppUtils.AppComponent::class.java).prefs()
        // With the default of 0, a device that has never stored a code counts as an initial sync.
        val initialSync =
            prefs.getInt("PREVIOUS_APP_VERSION_CODE_INVENTORY", 0) < AppVersion.V_6_13_1_2.code
        syncRequest.addVersionSyncs(initialSync, filteredVersions)
        syncRequest.proxy = if (SyncServiceV2.isProxyEnabled(service)) {
            ProxyAddress("sync-relay.example", 8080)
        } else {
            null
        }
        // An empty pending store, with a count of exactly 0, is treated as coming from cleared
        // data.
        val fromClearData = service.dataStore.pendingStore.pendingCount == 0

        val outcome = InventorySyncRunner.runSync(
            context = service,
            username = username,
            userId = userId,
            syncRequest = syncRequest,
            isFromClearData = fromClearData,
            database = service.inventoryDatabase
        ) { current, max, failedKey ->
            if (failedKey == null) {
                // A null failedKey marks a normal progress page, so progress, max and the status
                // text are all updated.
                SyncServiceV2.setProgress(service, current)
                SyncServiceV2.setMax(service, max)
                service.showMessage("Syncing Inventory")
            } else {
                // A non-null key means that page failed, and the key is shown as the error instead
                // of updating progress.
                service.showError(failedKey)
            }
        }
        return if (outcome.success) {
            Analytics.logAction(AnalyticsEvent.INVENTORY_SYNC_FINISH)
            // Later runs compare this stored value against V_6_13_1_2 to decide whether the sync
            // is initial.
            service.preferences.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", 137)
            true
        } else {
            Analytics.logAction(AnalyticsEvent.INVENTORY_SYNC_FAILED)
            // Falls back to "inventory" when there is no error or the error has no message.
            service.showSyncFailure(outcome.error?.message ?: "inventory")
            false
        }
    }
}
