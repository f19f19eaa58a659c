package com.peldato.pplus2.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.attendance.timeout.AutoTimeOutCheckCoroutine
import app.attendance.timeout.AutoTimeOutDependencies
import app.attendance.timeout.SnoozeActivityCoroutine
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fires when the alarm that AutoTimeOutScheduler sets goes off, and runs the auto time-out check
 * on the newest attendance.
 */
class AutoTimeOutReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AutoTimeOutCheckCoroutine(this@AutoTimeOutReceiver, context.applicationContext).run()
            } finally {
                pendingResult.finish()
            }
        }
    }

    fun getDependencies(context: Context): AutoTimeOutDependencies =
        EntryPointAccessors.fromApplication(context.applicationContext, AutoTimeOutDependencies::class.java)

    /**
     * Tells the user why the check acted and opens the auto time-out screen.
     */
    fun showMessage(context: Context, reason: String) {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(context, reason, Toast.LENGTH_LONG).show()
            SnoozeActivityCoroutine(context).run()
        }
    }
}
