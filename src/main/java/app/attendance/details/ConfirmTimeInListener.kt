package app.attendance.details

import android.content.DialogInterface

/** Yes on the time-in confirmation: opens the time-in screen. */
class ConfirmTimeInListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.logAttendance(false)
    }
}
