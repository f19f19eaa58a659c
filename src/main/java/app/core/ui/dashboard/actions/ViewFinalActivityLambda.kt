package app.core.ui.dashboard.actions

import android.content.Intent
import app.cache.model.ActivityItemSummary
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity

/**
 * Opens a finalised activity's details from the unsent list, read-only (the draft list opens the
 * same screen with saving allowed).
 */
class ViewFinalActivityLambda(private val activity: UnsentDataActivity) : (ActivityItemSummary) -> Unit {
    override fun invoke(item: ActivityItemSummary) {
        activity.startActivity(
            Intent(activity, SetActivityDetailsActivity::class.java)
                .putExtra("selectedActivityId", item.activityId)
                .putExtra("selectedActivityItemId", item.activityItemId)
                .putExtra("selectedAttendanceInId", item.attendanceInId)
                .putExtra("PARAM_CAN_SAVE", false)
        )
    }
}
