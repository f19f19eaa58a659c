/*
 * Confirm handler that removes the item at a fixed index from the detail screen's list and then
 * redraws the list.
 */
package app.sellout.activity.inject

import android.content.DialogInterface
import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity

class DeleteItemDialogListener(activity: SelloutTransactionDetailActivity, index: Int) : DialogInterface.OnClickListener {

    private val activity = activity
    private val index = index

    override fun onClick(di: DialogInterface?, i: Int) {
        // The index is captured when the dialog is built; if the list has since become too short,
        // the removal is skipped and the list is still redrawn.
        try {
            activity.items.removeAt(index)
        } catch (ignored: IndexOutOfBoundsException) {}

        activity.refreshItems()
    }
}
