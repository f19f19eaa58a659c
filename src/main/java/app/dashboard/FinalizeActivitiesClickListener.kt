/*
 * Positive-button handler for the finalize confirmation dialog. It runs
 * FinalizeActivitiesCoroutine with the view model's use case and user id, and uses
 * FinalizeActivityAction on the draft screen as the follow-up. GlobalScope keeps the job running
 * after the screen is destroyed.
 */
package app.dashboard

import android.content.DialogInterface
import app.activity.usecase.FinalizeActivitiesCoroutine
import app.dashboard.factories.FinalizeActivityAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FinalizeActivitiesClickListener(
    private val owner: FinalizeConfirmationObserver
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.viewModel.apply {
            GlobalScope.launch {
                FinalizeActivitiesCoroutine(
                    finalizeAttendanceActivitiesUseCase,
                    userId(),
                    FinalizeActivityAction(owner.activity)
                ).run()
            }
        }
    }
}
