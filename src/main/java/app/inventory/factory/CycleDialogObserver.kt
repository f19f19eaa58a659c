/*
 * Turns each observed list of campaigns into a cycle picker: a fresh single-choice dialog is built
 * over the list, ItemPickListener receives the choice, and showDialogSafely displays it.
 */
package app.inventory.factory

import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.inventory.model2.Campaign
import app.ui.showDialogSafely
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import com.peldato.pplus2.migrated.R

class CycleDialogObserver<T : Any?>(private val fragment: InventoryFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Anything that isn't a List is ignored; the cast does not check the elements.
        @Suppress("UNCHECKED_CAST")
        val list = o as? List<Campaign> ?: return
        val context = fragment.binding.root.context
        val cycleAdapter = ArrayAdapter<Campaign>(context, android.R.layout.simple_list_item_1, list)
        val builder = AlertDialog.Builder(context)
        // The first campaign starts out checked.
        val cycleIndex = 0
        val itemPickListener = ItemPickListener(fragment, list)
        // Back presses and touches outside don't dismiss it; the Cancel button, having no
        // listener, just closes the dialog.
        builder.setCancelable(false)
        builder.setTitle(R.string.select_cycle)
        builder.setNegativeButton(R.string.cancel, null)
        builder.setSingleChoiceItems(cycleAdapter, cycleIndex, itemPickListener)
        showDialogSafely(fragment, builder.create())
    }
}
