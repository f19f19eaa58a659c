/*
 * Click listener for a dashboard percentage card. On a tap it calls the compliance fragment's
 * openPercentageDetail with the value 2 and the item stored in the clicked view's tag. Action
 * codes 0 and 1 do the same thing, and any other code throws NullPointerException.
 */
package unnamed

import android.view.View
import app.inventory.compliance.InventoryDashboardFragment as ComplianceFragment
import app.inventory.model.DashboardInventoryPercentageItem

class DashboardPercentageClickHandler constructor(val action: Int, val target: Any, val payload: Any, ) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {

                // The hard cast throws if the view has no tag or holds a different type, so every
                // card using this listener needs its item set as the tag.
                ComplianceFragment.openPercentageDetail((target as ComplianceFragment), 2, (v.tag as DashboardInventoryPercentageItem))
            }
            1 -> {

                ComplianceFragment.openPercentageDetail((target as ComplianceFragment), 2, (v.tag as DashboardInventoryPercentageItem))
            }
            else -> throw NullPointerException()
        }
    }
}
