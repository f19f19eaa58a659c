package com.peldato.pplus2.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import AppPreferences.PreferenceStore
import app.attendance.notify.AttendanceRecordRepository
import app.attendance.notify.AttendanceRecordSource
import app.attendance.notify.AutoTimeOutSchedulerEntryPoint
import app.attendance.notify.SessionRepository
import app.attendance.timeout.AutoTimeOutCheckCoroutine
import app.attendance.timeout.AutoTimeOutDependencies
import app.attendance.timeout.SnoozeActivityCoroutine
import com.peldato.data.cache.PplusDb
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

    /**
     * What the check reads, from the app's singletons (the scheduler's entry point and the
     * reminders' database/preferences entry point).
     */
    fun getDependencies(context: Context): AutoTimeOutDependencies {
        val app = context.applicationContext
        val scheduler = EntryPointAccessors.fromApplication(app, AutoTimeOutSchedulerEntryPoint::class.java)
        val stores = EntryPointAccessors.fromApplication(app, AlarmReceiver.Dependencies::class.java)
        return object : AutoTimeOutDependencies {
            override val database: PplusDb = stores.database
            override val preferences: PreferenceStore = stores.preferences
            override val attendanceRepository: SessionRepository = scheduler.getTimeOutRepository()
            override val timeOutDao: AttendanceRecordSource =
                AttendanceRecordRepository(app, database, scheduler.getTimeProvider())
        }
    }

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
