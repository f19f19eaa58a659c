package app.attendance.details

import android.content.DialogInterface

/** OK on a promo that must be done before time out. */
class TimeOutRetryListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // After the promo is done the time out is tried again.
        host.viewModel._promoMessage.value = null
        host.refresh()
    }
}
