/*
 * On click, dismisses the dialog first, then makes the host fragment non-editable through
 * setEditable(false).
 */
package app.attendance.details

import android.content.DialogInterface

class TimeOutCloseListener(
    private val host: AttendanceFragment,
    @Suppress("UNUSED_PARAMETER") label: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        host.setEditable(false)
    }
}
