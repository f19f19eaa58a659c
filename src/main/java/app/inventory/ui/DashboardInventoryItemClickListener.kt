package app.inventory.ui

import android.content.DialogInterface
import com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivity
import app.inventory.model2.Campaign

/**
 * which indexes items, and every entry must be a Campaign. Mode 1 opens OSA, 2 creates a survey, 3
 * freshness, 4 inventory, and 6 opens planogram.
 */
class DashboardInventoryItemClickListener(
    private val activity: DashboardInventoryDetailActivity,
    private val items: List<Any>,
    private val cycleId: Long
): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        // Any other mode only closes the dialog.
        when (activity.viewModel.mode) {
            1 -> {
                activity.openOsaTransaction((items[which] as Campaign).id, cycleId)
            }

            2 -> {
                activity.viewModel.createSurveyTransaction((items[which] as Campaign).id, cycleId)
            }

            3 -> {
                activity.viewModel.createFreshnessTransaction((items[which] as Campaign).id, cycleId)
            }

            4 -> {
                activity.viewModel.createInventoryTransaction((items[which] as Campaign).id, cycleId)
            }

            6 -> {
                activity.openPlanogramTransaction((items[which] as Campaign).id, cycleId)
            }
        }
    }
}
