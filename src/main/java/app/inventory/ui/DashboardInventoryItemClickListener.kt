package app.inventory.ui

import android.content.DialogInterface
import com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivity
import app.inventory.model2.Campaign

/**
 * which indexes items, and every entry must be a Campaign. The module (cycles' type) decides: 2
 * inventory, 3 near expiry and 4 share of shelf check the picked cycle for the store (cycleId
 * carries the store); 1 OSA and 6 price survey hand it to the screen.
 */
class DashboardInventoryItemClickListener(
    private val activity: DashboardInventoryDetailActivity,
    private val items: List<Any>,
    private val cycleId: Long
): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        // Any other mode only closes the dialog.
        when (activity.viewModel.inventoryTabId) {
            1 -> {
                activity.viewModel.insertTransaction((items[which] as Campaign).id, cycleId)
            }

            2 -> {
                activity.viewModel.onInventoryCycleSelected((items[which] as Campaign).id, cycleId)
            }

            3 -> {
                activity.viewModel.onNearExpiryCycleSelected((items[which] as Campaign).id, cycleId)
            }

            4 -> {
                activity.viewModel.onSosCycleSelected((items[which] as Campaign).id, cycleId)
            }

            6 -> {
                activity.viewModel.insertTransaction((items[which] as Campaign).id, cycleId)
            }
        }
    }
}
