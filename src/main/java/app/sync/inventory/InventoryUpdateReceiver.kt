package app.sync.inventory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hears that the inventory update has finished (InventoryUpdateService's broadcast) and tells the screen. */
class InventoryUpdateReceiver(private val onUpdateComplete: (Boolean) -> Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onUpdateComplete(true)
    }
}
