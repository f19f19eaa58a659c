/*
 * Opens the price survey transaction screen for an unsent attendance item, keyed only by its
 * attendance id.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity

class UnsentPriceSurveyAction(private val activity: UnsentDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(it: AttendanceItem) {
        // Same call as the draft price survey action; only the hosting activity type differs.
        activity.startActivity(PriceSurveyTransactionActivity.createIntent(activity, it.attendanceId))
    }

}
