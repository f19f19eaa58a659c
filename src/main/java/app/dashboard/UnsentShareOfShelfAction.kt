/*
 * Opens the share-of-shelf transaction screen for an unsent attendance item, using its store, area
 * and attendance ids and the view model's owner id.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity

class UnsentShareOfShelfAction(private val activity: UnsentDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(it: AttendanceItem) {
        // areaId is passed through without the 0 fallback the inventory actions use.
        val intent = ShareOfShelfTransactionActivity.createIntent(
                activity, it.storeId, it.areaId, it.attendanceId, activity.viewModel.ownerId)
        activity.startActivity(intent)
    }
}
