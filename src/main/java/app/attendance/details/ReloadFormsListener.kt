package app.attendance.details

import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity
import com.peldato.pplus2.migrated.R

/** OK on forms that must be filled before time out: opens the forms of the attendance. */
class ReloadFormsListener(private val host: AttendanceFragment, @Suppress("UNUSED_PARAMETER") label: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        host.viewModel._formsMessage.value = null
        val context = host.contextWrapper ?: return
        val attendance = host.viewModel.findAttendance(null) ?: return
        host.startActivity(
            Intent(context, ViewAttendanceActivity::class.java)
                .putExtra("attendanceId", attendance.id)
                .putExtra("page", host.getString(R.string.forms))
        )
    }
}
