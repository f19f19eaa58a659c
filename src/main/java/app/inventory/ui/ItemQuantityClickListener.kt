package app.inventory.ui

import android.content.DialogInterface
import android.widget.ArrayAdapter
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt
import app.inventory.model2.Reason

/**
 * [DialogInterface.OnClickListener] for setting [Reason].
 * @property activity The activity that owns `this` instance.
 * @property adapter The adapter providing the available reasons.
 */
class ItemQuantityClickListener(
    private val activity: ItemQuantityActivityKt, private val adapter: ArrayAdapter<Reason>
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface,
        which: Int
    ) {
        // which is the adapter position; that reason replaces the currently selected one.
        activity.viewModel.saveQuantities(activity.itemId, adapter.getItem(which), null)
        // Refresh after the update so the view shows the new reason.
        activity.refreshDisplay()
        di.dismiss()
    }
}
