package app.attendance.timeout

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.peldato.pplus2.attendance.validator.AutoTimeOutException
import com.peldato.pplus2.attendance.validator.AutoTimeOutUnfinalizedException
import com.peldato.pplus2.utils.receiver.AutoTimeOutReceiver
import timber.log.Timber

/**
 * Checks only the newest attendance record and acts on it when loading its session fails with an
 * auto time-out error.
 */
internal class AutoTimeOutCheckCoroutine(
    private val receiver: AutoTimeOutReceiver,
    private val context: Context
) {
    suspend fun run() {
        val dependencies = receiver.getDependencies(context)
        val attendanceRepository = dependencies.attendanceRepository

        // No records means nothing to time out.
        val latestAttendance = attendanceRepository.getCurrentRecord() ?: return

        if (latestAttendance.type == 1 || latestAttendance.endTime != null) {
            // Skip type 1 records and records that already have an end time.
            return
        }

        val result = attendanceRepository.loadSession(latestAttendance.inId)
        if (result.success) {
            // Attendance record is valid. No auto-time out yet.
            return
        }

        val error = result.error
        if (error is AutoTimeOutException) {
            val reason = error.reason

            // Delete incomplete record.
            val attendanceRecord = dependencies.timeOutDao.findRecord(latestAttendance.inId)

            if (attendanceRecord != null) {
                // The record is deleted before the broadcast, so listeners that reload see the
                // list without it.
                dependencies.database.attendanceQueries().delete(attendanceRecord)
            }

            // Reset auto-time out snooze state.
            dependencies.preferences.put("AUTO_TIMEOUT_IS_SNOOZED", false)

            receiver.showMessage(context, reason)

            // Reload attendance list.
            dependencies.preferences.put("RELOAD_ATTENDANCE_LIST", true)

            // Notify local listeners that an auto time-out happened.
            val intent = Intent().setAction("BROADCAST_AUTO_TIMED_OUT")
            // Sent last, after the snooze reset and reload flag are stored.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } else if (error is AutoTimeOutUnfinalizedException) {
            // Show message; the incomplete record is kept.
            receiver.showMessage(context, error.reason)
        } else {
            // No action, just log.
            Timber.d(error)
        }
    }
}
