package com.peldato.pplus2.sync

import app.sync.inventory.InventoryUpdateServiceBase
import app.sync.inventory.NotificationHelper
import app.sync.inventory.doUpdate

import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Brings the near-expiry transactions up to date after a sync, then tells the main screen.
 */
class InventoryUpdateService : InventoryUpdateServiceBase() {

    @Inject
    lateinit var db: PplusDb

    @Inject
    lateinit var invDb: InventoryModuleDatabase

    private val notifications by lazy { NotificationHelper(this) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                doUpdate()
            } catch (e: Exception) {
                Timber.e(e, "Inventory update failed")
            } finally {
                notifications.cancelNotification(NOTIFICATION_ID)
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 1003

        @JvmStatic
        fun start(context: Context) {
            context.startService(Intent(context, InventoryUpdateService::class.java))
        }

        /** Tells the screens that listen that the inventory data is up to date. */
        @JvmStatic
        fun notifyDone(service: InventoryUpdateService) {
            LocalBroadcastManager.getInstance(service).sendBroadcast(Intent("SyncService.broadcast_inventory_update_complete"))
        }

        /** Shows what the update is doing now. */
        @JvmStatic
        fun showMessage(service: InventoryUpdateService, message: String) {
            service.notifications.showNotification(NOTIFICATION_ID, service.notifications.buildSyncOngoingNotification(message).build())
        }
    }
}
