/*
 * Dialog button listener that opens the attendance viewer for one attendance id, passing that id
 * and a page label read from the fragment's string resources.
 */
package app.attendance.details

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity
import com.peldato.pplus2.migrated.R

class ViewAttendanceClickListener(
    private val context: Context,
    private val owner: AttendanceFragment,
    label: String,
    private val attendanceId: Long,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(context, ViewAttendanceActivity::class.java)
            .putExtra("attendanceId", attendanceId)
            .putExtra("page", owner.getString(R.string.activities))
        owner.startActivity(intent)
    }
}
