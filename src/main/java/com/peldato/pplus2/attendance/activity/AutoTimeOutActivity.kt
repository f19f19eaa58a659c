package com.peldato.pplus2.attendance.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import AppPreferences.PreferenceStore
import app.attendance.handler.validateAutoTimeout
import app.attendance.notify.AttendanceRecordSource
import app.attendance.notify.SessionRepository
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.launch

/**
 * Opened when the auto time-out alarm goes off: checks the newest attendance, times it out when
 * it is due and shows the outcome. Snooze leaves the attendance open.
 */
class AutoTimeOutActivity : Hilt_AutoTimeOutActivity() {

    lateinit var validator: SessionRepository
    lateinit var attendanceGenerator: AttendanceRecordSource
    lateinit var db: PplusDb
    lateinit var preferences: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_time_out)
        findViewById<TextView>(R.id.bSnooze).setOnClickListener {
            preferences.put("AUTO_TIMEOUT_IS_SNOOZED", true)
            finish()
        }
        lifecycleScope.launch { validateAutoTimeout() }
    }

    fun showMessage(message: String) {
        findViewById<TextView>(R.id.tvMessage).text = message
    }
}
