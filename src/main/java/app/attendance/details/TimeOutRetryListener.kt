/*
 * Sets retryRequested to true in the host fragment's flag view model when the dialog button is
 * clicked.
 */
package app.attendance.details

import android.content.DialogInterface

class TimeOutRetryListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.flagViewModel().retryRequested.value = true
    }
}
