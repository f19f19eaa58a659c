/*
 * Opens an inventory screen for a draft attendance item, choosing between the PSM screen and the
 * area list from a stored setting.
 */
package app.dashboard

import app.dashboard.model.AttendanceItem
import com.peldato.pplus2.dashboard.activity.DraftDataActivity
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity

class DraftInventoryAction(private val activity: DraftDataActivity) : (AttendanceItem) -> Unit {
    override fun invoke(it: AttendanceItem) {
        // Stores with a PSM layout open the PSM screen, others the area list
        val intent = when (activity.viewModel.database.settingDao().getInt("HAS_PSM_LAYOUT", 0)) {
            // Only a setting of exactly 1 picks the PSM screen; an absent setting reads as the
            // default 0, and 0, 2 or any other value falls to the area list.
            1 -> InventoryPsmActivity.newIntent(
                    activity,
                    it.storeId,
                    it.date,
                    it.areaId ?: 0L,
                    activity.viewModel.ownerId
            )
            else -> InventoryAreaListActivity.newIntent(activity, it.date, it.storeId, it.areaId ?: 0L)
        }
        activity.startActivity(intent)
    }

}
