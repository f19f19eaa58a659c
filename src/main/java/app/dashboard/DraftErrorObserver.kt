/*
 * Shows a generic error snackbar anchored to the finalize button when the observed value is the
 * Boolean true.
 */
package app.dashboard

import androidx.lifecycle.Observer
import app.ui.showSnackbarResource
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.migrated.R

class DraftErrorObserver<T>(val activity: DraftDataActivity) : Observer<T> {
    override fun onChanged(it: T) {
        // Null and non-Boolean values are ignored, and false shows nothing.
        val everythingOk = (it as? Boolean) ?: return
        if (everythingOk) showSnackbarResource(activity.binding.fabFinalize, R.string.something_went_wrong)
    }
}
