/*
 * Shows a yes/no confirmation dialog when the bound view is clicked; choosing yes passes the same
 * activity and leave to LeaveCancelConfirmListener, which does the cancellation.
 */
package app.leave.picker

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.attendance.model.LeaveItem
import app.ui.showDialogSafely
import com.peldato.pplus2.leave.activity.ViewLeaveActivity
import com.peldato.pplus2.migrated.R

class LeaveCancelClickListener(
    private val activity: ViewLeaveActivity,
    private val leave: LeaveItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.cancel_leave)
        builder.setMessage(R.string.cancel_leave_confirmation)
        // Nothing changes until the user confirms, because the no button has no listener and only
        // closes the dialog.
        builder.setPositiveButton(R.string.yes, LeaveCancelConfirmListener(activity, leave))
        builder.setNegativeButton(R.string.no, null)
        showDialogSafely(activity, builder.create())
    }
}
