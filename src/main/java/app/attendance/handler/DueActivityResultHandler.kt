/*
 * Handles a due-activity form picked on the due-activity screen. It records the selection, then
 * shows a toast and stops when there is no draft time in. A form whose type is not 1 launches a
 * fetch in the view model scope. A type 1 form is added only if its headers are not all resolved
 * and the activity is not already on the attendance. Two private helpers map the already-added
 * check onto the activity DAO's header query.
 */
package app.attendance.handler

import androidx.lifecycle.viewModelScope
import app.model.DueActivityForm
import app.ui.showShortToast
import com.peldato.pplus2.attendance.activity.ActivityFormDueActivity
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.launch

class DueActivityResultHandler(
    private val holder: ActivityFormDueActivity.DueFormCallback,
) : Function1<DueActivityForm, Unit> {
    override fun invoke(form: DueActivityForm) {
        val activity = holder.activity

        // Stored before any check, so the selection persists even when a toast rejects it.
        activity.selectedForm = form
        if (!activity.viewModel().drafts.hasDraft()) {
            showShortToast(
                activity,
                activity.getString(R.string.due_time_in_first_error),
            )
        } else if (form.type != 1) {
            val viewModel = activity.viewModel()
            val attendanceId = form.attendanceId
            viewModel.viewModelScope.launch {
                viewModel.fetchIfExists(attendanceId)
            }
        } else {
            val viewModel = activity.viewModel()
            val attendanceId = form.attendanceId
            // with per-activity finalization the header check is skipped
            val finalized = when {
                viewModel.database.settingDao()
                    .getSettingInt("PER_ACTIVITY_FINALIZE", 0) > 0 ->
                    false

                else -> viewModel.finalizeChecker.areAllHeadersResolved(
                    viewModel.headers.getAllHeaders(attendanceId),
                )
            }
            when {
                finalized -> showShortToast(
                    activity,
                    activity.getString(R.string.due_activities_already_finalized),
                )

                // Checked only after the finalization test, so a finalized attendance shows the
                // finalized toast even for a duplicate activity.
                viewModel.database.dueActivityDao()
                    .isAlreadyAdded(attendanceId, form.id) -> showShortToast(
                    activity,
                    activity.getString(R.string.due_activities_already_added),
                )

                else -> activity.addDueActivity(form)
            }
        }
    }
}

// The due-activity check's names: an activity already added to the attendance is a
// txn_activity_item of that time in (ActivityDao.hasHeader).
private fun com.peldato.data.cache.PplusDb.dueActivityDao(): app.cache.dao.ActivityDao = activityDao()

private fun app.cache.dao.ActivityDao.isAlreadyAdded(attendanceInId: Long, activityId: Long): Boolean =
    hasHeader(attendanceInId, activityId)
