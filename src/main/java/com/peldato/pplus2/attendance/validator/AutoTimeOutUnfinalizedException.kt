package com.peldato.pplus2.attendance.validator

import android.content.Context
import com.peldato.pplus2.migrated.R

/** reason names what is left undone; userMessage tells the user that the automatic time-out waits on it. */
class AutoTimeOutUnfinalizedException(context: Context, reason: String) : AttendanceException(reason) {
    val userMessage: String = context.getString(R.string.error_auto_time_out_unfinalized, reason)
}
