/*
 * Shows a non-cancelable confirmation dialog each time the observed Boolean changes. The value is
 * not read, so false brings up the dialog just as true does. Yes hands off to
 * FinalizeActivitiesClickListener, which runs the finalize coroutine for the current user. Cancel
 * does nothing, and showDialogSafely displays the dialog.
 */
package app.dashboard

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.ui.showDialogSafely
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.migrated.R

class FinalizeConfirmationObserver(val activity: DraftDataActivity) : Observer<Boolean> {
    override fun onChanged(isSelected: Boolean) {
        AlertDialog.Builder(activity)
            .apply {
                setTitle(R.string.confirmation)
                setMessage(activity.getString(R.string.alert_finalize_activity_confirmation))
                setCancelable(false)
                setPositiveButton(
                    activity.getString(R.string.yes),
                    FinalizeActivitiesClickListener(this@FinalizeConfirmationObserver)
                )
                setNegativeButton(activity.getString(R.string.cancel), NoOpCancelListener)
            }
            .create()
            .apply { activity.showDialogSafely(this) }
    }
}
