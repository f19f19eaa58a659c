/*
 * When the user confirms the finalize dialog, runs the finalize-form coroutine in the draft
 * screen's view model scope.
 */
package app.dashboard

import android.content.DialogInterface
import app.dashboard.factories.FinalizeFormCoroutine
import kotlinx.coroutines.launch

class FinalizeConfirmListener(private val observer: FinalizeDraftObserver<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = observer.activity
        with(activity.viewModel) {
            this.scope.launch {
                // this@with is the view model, so the coroutine gets both it and the activity.
                FinalizeFormCoroutine(this@with, activity)()
            }
        }
    }
}
