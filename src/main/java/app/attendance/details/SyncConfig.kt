/*
 * On a dialog button click, calls the host's showPage with no arguments.
 */
package app.attendance.details

import android.content.DialogInterface

class SyncConfig(private val host: AttendanceFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = host.showPage()
}
