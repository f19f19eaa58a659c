/*
 * Passes a click on a row to the callback, with the model captured when the listener was created;
 * the clicked view is ignored.
 */
package app.dashboard.adapter

import android.view.View
import app.inventory.model.DashboardInventoryComplianceModel

class ComplianceItemClickListener(
    private val callback: (model: DashboardInventoryComplianceModel) -> Unit,
    private val model: DashboardInventoryComplianceModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(model)
    }

}
