/*
 * Marks a leave as cancelled in the local database after the user confirms, then starts a sync and
 * closes the activity.
 */
package app.leave.picker

import android.content.DialogInterface
import app.attendance.model.LeaveItem
import com.peldato.pplus2.leave.activity.ViewLeaveActivity
import com.peldato.pplus2.sync.SyncServiceV2

class LeaveCancelConfirmListener(
    private val activity: ViewLeaveActivity,
    private val leave: LeaveItem
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        leave.status = 6
        // An existing cancellation time is kept, so only the first cancel records a timestamp.
        if (leave.cancelledAt.isNullOrBlank()) {
            leave.cancelledAt = activity.timeProvider.first
                .format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        }
        leave.newEntry = 1
        // The leave is saved before the sync starts and before the activity finishes, so the
        // stored row already holds the new values.
        activity.db.leaveDao().updateItem(leave)
        SyncServiceV2.startSync(activity)
        activity.finish()
    }
}
