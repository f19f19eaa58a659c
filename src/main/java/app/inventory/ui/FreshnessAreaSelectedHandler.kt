/*
 * Turns a chosen area type id into a launch of the freshness transaction screen for a result. The
 * header id, item id and editable flag are read from the activity's view model at the moment of
 * selection, so they reflect its state at the time of the tap.
 */
package app.inventory.ui

import android.content.Intent
import com.peldato.pplus2.inventory.activity.FreshnessTransactionActivity
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt

class FreshnessAreaSelectedHandler(
    private val activity: ItemQuantityActivityKt
) : Function1<Long, Unit> {

    override fun invoke(areaTypeId: Long) {
        val vm = activity.viewModel

        val headerId = vm.getQuantity(areaTypeId)
        val itemId = vm.areaId
        val editable = vm.hasNextItem()

        val intent = Intent(activity, FreshnessTransactionActivity::class.java)
            .putExtra("ARG_HEADER_ID", headerId)
            .putExtra("ARG_ITEM_ID", itemId)
            .putExtra("ARG_AREA_TYPE_ID", areaTypeId)
            .putExtra("ARG_IS_EDITABLE", editable)

        // The result comes back to the same activity under request code 104.
        activity.startActivityForResult(intent, 104)
    }
}
