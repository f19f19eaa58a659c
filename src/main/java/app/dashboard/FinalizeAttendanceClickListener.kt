/*
 * Positive-button handler for the single-attendance finalize dialog. It runs
 * FinalizeActivityCoroutine for the attendance id captured when the dialog was built, with
 * ShowFinalizedAndSyncAction as the follow-up. It is launched in GlobalScope, so the work outlives
 * the activity.
 */
package app.dashboard

import android.content.DialogInterface
import app.activity.usecase.FinalizeActivityCoroutine
import app.dashboard.factories.ShowFinalizedAndSyncAction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FinalizeAttendanceClickListener(
    private val owner: FinalizeAttendanceObserver,
    private val attendanceId: Long
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.viewModel.apply {
            GlobalScope.launch {
                FinalizeActivityCoroutine(
                    finalizeAttendanceActivityUseCase,
                    attendanceId,
                    ShowFinalizedAndSyncAction(owner.activity)
                ).run()
            }
        }
    }
}
