package app.attendance.details

import android.content.DialogInterface

/** OK on a time-out error that needs nothing more: closes it. */
class TimeOutCloseListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.viewModel.errorMessage.value = null
        host.dismissDialog()
    }
}
