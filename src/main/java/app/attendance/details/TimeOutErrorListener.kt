package app.attendance.details

import android.content.DialogInterface

/** OK on a time-out error. */
class TimeOutErrorListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The message is read; clearing it keeps it from showing again.
        host.viewModel.errorMessage.value = null
    }
}
