/*
 * Decides what the auto time-out screen does for the current attendance. It loads the record's
 * session through the validator and branches on the failure type: a completed time-out saves the
 * generated record and clears the trigger flag, while an unfinalized one sets the flag; both show
 * a message.
 */
package app.attendance.handler

import com.peldato.pplus2.attendance.activity.AutoTimeOutActivity
import com.peldato.pplus2.attendance.validator.AutoTimeOutException
import com.peldato.pplus2.attendance.validator.AutoTimeOutUnfinalizedException
import com.peldato.pplus2.migrated.R
import timber.log.Timber

suspend fun AutoTimeOutActivity.validateAutoTimeout() {
    val attendance = validator.getCurrentRecord()
    // A missing record, status 1 or a set end time leaves nothing to time out, so the screen just
    // closes.
    if (attendance == null || attendance.status == 1 || attendance.endTime != null) {
        finish()
        return
    }

    val result = validator.loadSession(attendance.inId)
    when {
        result.success -> {
            finish()
        }

        result.error is AutoTimeOutException -> {
            val generated = attendanceGenerator.findRecord(attendance.inId)
            if (generated != null) {
                db.attendanceDao().insert(generated)
            }
            preferences.put("AUTO_TIMEOUT_TRIGGERED", false)
            val msg = getString(R.string.you_have_been_automatically_timed_out)
            showMessage(msg)
        }

        result.error is AutoTimeOutUnfinalizedException -> {
            preferences.put("AUTO_TIMEOUT_TRIGGERED", true)
            val msg = (result.error as AutoTimeOutUnfinalizedException).userMessage
            showMessage(msg)
        }

        else -> Timber.d(result.error)
    }
}
