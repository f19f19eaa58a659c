/*
 * Click listener that opens the compliance fragment's percentage detail with the value 3 for a
 * tapped card. Action codes 0 and 1 do the same thing, and any other code throws
 * NullPointerException. Unlike the type-two handlers, this one reads the tag with as?, so a
 * missing or mismatched tag passes null instead of failing the cast.
 */
package unnamed

import android.view.View
import app.inventory.compliance.InventoryDashboardFragment as ComplianceFragment
import app.inventory.model.DashboardInventoryPercentageItem

class DashboardPercentageTypeThreeClickHandler constructor(val action: Int, val target: Any, ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {

                // The view tag is the card's DashboardInventoryPercentageItem; before it loads
                // there is none, and nothing opens.
                ComplianceFragment.openPercentageDetail((target as ComplianceFragment), 3, (v.tag as? DashboardInventoryPercentageItem))
            }
            1 -> {

                // Same call as action 0, including the null-tolerant cast.
                ComplianceFragment.openPercentageDetail((target as ComplianceFragment), 3, (v.tag as? DashboardInventoryPercentageItem))
            }
            else -> throw NullPointerException()
        }
    }
}
