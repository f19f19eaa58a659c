/*
 * For each attendance id the observed LiveData emits, shows a confirmation dialog on the draft
 * screen. Yes hands that id to FinalizeAttendanceClickListener, Cancel does nothing, and
 * showDialogSafely displays the dialog.
 */
package app.dashboard

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.ui.showDialogSafely
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.migrated.R

class FinalizeAttendanceObserver(val activity: DraftDataActivity) : Observer<Long> {
    override fun onChanged(attendanceId: Long) {
        AlertDialog.Builder(activity)
            .apply {
                setTitle(R.string.confirmation)
                setMessage(activity.getString(R.string.finalize_activity_body))
                // Because the dialog is not cancelable, back presses and outside taps cannot
                // dismiss it, so one of the buttons must be chosen.
                setCancelable(false)
                setPositiveButton(
                    activity.getString(R.string.yes),
                    FinalizeAttendanceClickListener(this@FinalizeAttendanceObserver, attendanceId)
                )
                setNegativeButton(activity.getString(R.string.cancel), NoOpClickListener)
            }
            .create()
            .apply { activity.showDialogSafely(this) }
    }
}
