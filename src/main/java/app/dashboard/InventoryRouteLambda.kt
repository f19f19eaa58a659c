/*
 * Opens an inventory screen for a tapped attendance item, choosing between the PSM screen and the
 * area list from a stored setting.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.UnsentDataActivity
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity

class InventoryRouteLambda(private val activity: UnsentDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(item: AttendanceItem) {
        val sharedPreferences = activity.viewModel.database.settingDao()
        // Only a stored value of exactly 1 selects the PSM screen. A 0, a missing key (which
        // defaults to 0) or any other value selects the area list.
        val hasPSMLayout = sharedPreferences.getInt("HAS_PSM_LAYOUT", 0) == 1
        val intent = if (hasPSMLayout) {
            InventoryPsmActivity.newIntent(
                activity,
                item.itemId,
                item.itemName,
                item.attendanceId ?: 0L,
                activity.viewModel.ownerId
            )
        } else {
            // A null attendance id is sent as 0 on both routes. The area list takes the name
            // before the id, the reverse of the PSM intent.
            InventoryAreaListActivity.newIntent(
                activity,
                item.itemName,
                item.itemId,
                item.attendanceId ?: 0L
            )
        }

        activity.startActivity(intent)
    }
}
