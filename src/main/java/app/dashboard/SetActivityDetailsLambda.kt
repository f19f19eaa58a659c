/*
 * Opens the activity details screen for a tapped unsent activity item, but only when its
 * attendance is not locked; otherwise it shows a toast instead.
 */
package app.dashboard

import android.content.Intent
import app.cache.model.ActivityItemSummary
import app.ui.showShortToastResource
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.migrated.R

class SetActivityDetailsLambda(private val activity: UnsentDataActivity) :
    (ActivityItemSummary) -> Unit {
    override fun invoke(item: ActivityItemSummary) {
        with(activity.viewModel) {
            // isLocked is called directly, and its answer is used at once, on the thread that
            // handles the tap. The item's activity item id and attendance-in id go to the details
            // screen, with PARAM_CAN_SAVE set to false.
            if (!repository.attendanceRepository().isLocked(item.attendanceInId)) {
                activity.startActivity(
                    Intent(activity, SetActivityDetailsActivity::class.java)
                        .putExtra(
                            "selectedActivityItemId",
                            item.activityItemId
                        )
                        .putExtra(
                            "selectedAttendanceInId",
                            item.attendanceInId
                        )
                        .putExtra("PARAM_CAN_SAVE", false)
                )
            } else {
                // A locked attendance is never opened from this list.
                activity.showShortToastResource(R.string.unsent_activity_viewing_not_allowed)
            }
        }
    }
}
