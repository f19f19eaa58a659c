/*
 * Opens the attendance view for a tapped record, keyed by its in id.
 */
package app.dashboard

import android.content.Intent
import app.cache.model.AttendanceRecord2
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity

class ViewAttendanceLambda(private val activity: UnsentDataActivity) :
    (AttendanceRecord2) -> Unit {
    override fun invoke(item: AttendanceRecord2) {
        // The page extra is put as an explicitly typed null String, so the key is present but
        // carries no value.
        activity.startActivity(
            Intent(activity, ViewAttendanceActivity::class.java)
                .putExtra("attendanceId", item.inId)
                .putExtra("page", null as String?)
        )
    }
}
