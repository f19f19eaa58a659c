/*
 * Opens the price survey transaction screen for a draft attendance item, keyed only by its
 * attendance id.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

class DraftPriceSurveyAction(private val activity: DraftDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(it: AttendanceItem) {
        // Same call as the unsent price survey action; only the hosting activity type differs.
        activity.startActivity(PriceSurveyTransactionActivity.createIntent(activity, it.attendanceId))
    }

}
