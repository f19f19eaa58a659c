/*
 * Click listener that calls the compliance fragment's openPercentageDetail with the value 2 and
 * the clicked view's tagged item. Action codes 0 and 1 behave the same, and any other code throws
 * NullPointerException.
 */
package unnamed

import android.view.View
import app.inventory.compliance.InventoryDashboardFragment as ComplianceFragment
import app.inventory.model.DashboardInventoryPercentageItem

class DashboardPercentageTypeTwoClickHandler constructor(val action: Int, val target: Any, ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {

                // A view without a DashboardInventoryPercentageItem tag makes this hard cast throw
                // before openPercentageDetail runs.
                ComplianceFragment.openPercentageDetail((target as ComplianceFragment), 2, (v.tag as DashboardInventoryPercentageItem))
            }
            1 -> {

                ComplianceFragment.openPercentageDetail((target as ComplianceFragment), 2, (v.tag as DashboardInventoryPercentageItem))
            }
            else -> throw NullPointerException()
        }
    }
}
