package app.attendance.details

import android.content.DialogInterface

/** OK on an auto time-out error: the auto time-out is set aside and the day may end. */
class TimeOutDismissListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.viewModel.errorMessage.value = null
        host.viewModel.dismissAutoTimeOut()
    }
}
