/*
 * Arms a single exact wake-up alarm that fires AutoTimeOutReceiver at the active slot's time,
 * shifted by its offset and a grace period. It only does so when auto time-out is on and a draft
 * exists. The dependencies come from the Hilt singleton graph during construction. schedule()
 * cancels the earlier alarm before arming a new one, so calls that pass its checks replace rather
 * than add alarms.
 */
package app.attendance.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.cache.dao.SettingDao
import AppPreferences.PreferenceStore as AppPreferences
import app.attendance.contract.PageController as TimeProvider
import app.core.main.DateUtils
import com.peldato.pplus2.utils.receiver.AutoTimeOutReceiver
import dagger.hilt.android.EntryPointAccessors
import java.util.Calendar

class AutoTimeOutScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    private val repository: SessionRepository
    private val settings: SettingDao
    private val preferences: AppPreferences
    private val timeProvider: TimeProvider
    private val policy: WorkScheduleProvider

    init {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            AutoTimeOutSchedulerEntryPoint::class.java
        )
        repository = entryPoint.getTimeOutRepository()
        entryPoint.getTaskDao()
        settings = entryPoint.getSettingsDao()
        preferences = entryPoint.getPreferences()
        timeProvider = entryPoint.getTimeProvider()
        policy = entryPoint.getTimeOutPolicy()
    }
    /**
     * The fixed request code and intent make every call return a matching PendingIntent, so
     * cancel() in schedule removes the alarm that scheduleAlarm armed.
     */
    fun createPendingIntent(): PendingIntent {
        return PendingIntent.getBroadcast(
            context, 201, Intent(context, AutoTimeOutReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun schedule() {
        if (settings.getSettingInt("AUTO_TIME_OUT", 0) != 1) return

        // These early returns cancel nothing, so any alarm armed earlier stays in place.
        if (!repository.hasDraft()) return
        alarmManager?.cancel(createPendingIntent())
        val activeSlot = DateUtils.findActiveSlot(policy)
        if (activeSlot != null) {
            // Example: a slot time of 17:00:00 with offsetSeconds 900 gives 17:15:00 today, and a
            // grace period of 10 then adds 600000 ms.
            val trigDateStr = policy.formatCurrentTime("yyyy-MM-dd") + " " + activeSlot.time
            val newTrigDateStr = DateUtils.getAdjustedTime(trigDateStr, "yyyy-MM-dd HH:mm:ss", Calendar.SECOND, activeSlot.offsetSeconds)
                ?: return
            val timeInMillis = DateUtils.parseDateMillis("yyyy-MM-dd HH:mm:ss", newTrigDateStr)
            // Clears the stored snooze count so that the newly armed alarm starts with none.
            preferences.remove("AUTO_TIMEOUT_SNOOZE_COUNT")
            val triggerMillis = timeInMillis + (settings.getSettingInt("TIME_OUT_GRACE_PERIOD", 0).toLong() * 60 * 1000)
            scheduleAlarm(triggerMillis)
        }
    }

    /**
     * On Android 12 and later, this returns without arming when exact alarms are not permitted,
     * and a null AlarmManager also arms nothing.
     */
    fun scheduleAlarm(timeInMillis: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                return
            }
        }
        alarmManager?.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            timeInMillis,
            createPendingIntent()
        )
    }
}
