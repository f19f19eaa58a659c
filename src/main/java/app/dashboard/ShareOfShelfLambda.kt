/*
 * Opens the share-of-shelf transaction screen for a tapped attendance item on the draft screen.
 * Named arguments keep the item code, attendance and store ids, and the view model's owner id from
 * being swapped. The attendance id is passed as is, with no 0 default.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity

class ShareOfShelfLambda(private val activity: DraftDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(item: AttendanceItem) {
        activity.startActivity(
            ShareOfShelfTransactionActivity.createIntent(
                context = activity,
                inventoryCode = item.itemId,
                attendanceId = item.attendanceId,
                storeId = item.storeId,
                userId = activity.viewModel.ownerId
            )
        )
    }
}
