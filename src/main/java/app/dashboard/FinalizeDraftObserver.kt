/*
 * Asks the user to confirm finalizing a draft; Yes hands off to FinalizeConfirmListener, which
 * launches the finalize coroutine, and Cancel does nothing.
 */
package app.dashboard

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.migrated.R
import app.ui.showDialogSafely

class FinalizeDraftObserver<T>(val activity: DraftDataActivity) : Observer<T> {
    // Any emitted value triggers the confirmation dialog
    override fun onChanged(it: T) {
        val dialog = AlertDialog.Builder(activity).apply {
            this.setTitle(R.string.confirmation)
            setMessage(activity.getString(R.string.finalize_form_body))
            // Not cancelable, so back presses and outside touches do not close it; only the two
            // buttons do.
            setCancelable(false)
            // The listener reads the activity back from this observer.
            setPositiveButton(activity.getString(R.string.yes), FinalizeConfirmListener(this@FinalizeDraftObserver))
            setNegativeButton(activity.getString(R.string.cancel), NoOpClickListener2)
        }.create()
        activity.showDialogSafely(dialog)
    }
}
