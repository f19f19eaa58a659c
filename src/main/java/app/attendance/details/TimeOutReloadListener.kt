package app.attendance.details

import android.content.DialogInterface

/** OK on an inventory module that must be done before time out: reloads the due activities. */
class TimeOutReloadListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = host.viewModel
        viewModel._inventoryMessage.value = null
        viewModel._osaMessage.value = null
        viewModel._sosMessage.value = null
        viewModel._nearExpiryMessage.value = null
        viewModel._priceSurveyMessage.value = null
        host.refresh()
    }
}
