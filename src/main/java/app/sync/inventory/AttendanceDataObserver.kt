package app.sync.inventory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Calls onChange when the attendance data changes under a screen (an automatic time-out), while
 * registered.
 */
class AttendanceDataObserver(private val onChange: (Intent?) -> Any?) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        onChange(intent)
    }

    fun register(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter("BROADCAST_AUTO_TIMED_OUT"))
    }

    fun unregister(context: Context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }
}
