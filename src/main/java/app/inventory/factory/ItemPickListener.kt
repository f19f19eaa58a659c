/*
 * Dialog list listener that dismisses the dialog and passes the Campaign at the chosen index to
 * the fragment's view model.
 */
package app.inventory.factory

import android.content.DialogInterface
import app.inventory.model2.Campaign
import com.peldato.pplus2.inventory.inventory.InventoryFragment

class ItemPickListener(private val fragment: InventoryFragment, private val items: List<Campaign>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        // getOrNull yields null for an out-of-range index instead of throwing.
        fragment.viewModel().onCycleSelected(items.getOrNull(which))
    }
}
