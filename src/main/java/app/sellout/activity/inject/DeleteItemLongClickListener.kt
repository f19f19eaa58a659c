/*
 * Item click callback for the detail screen. When deletion is allowed, it opens a confirmation
 * dialog whose OK button removes the clicked position through DeleteItemDialogListener; cancel
 * closes the dialog and changes nothing.
 */
package app.sellout.activity.inject

import androidx.appcompat.app.AlertDialog
import app.inventory.adapter.ItemClickCallback
import app.inventory.adapter.ItemViewHolder
import app.ui.showDialogSafely
import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity

class DeleteItemLongClickListener(private val activity: SelloutTransactionDetailActivity) : ItemClickCallback {
    override fun onItemClick(holder: ItemViewHolder?, i: Int) {
        // When canDelete is false, the click is ignored and no message is shown.
        if (activity.canDelete) {
            val dialog = with(AlertDialog.Builder(activity)) {
                setTitle(R.string.delete_confirmation_title)
                setMessage(R.string.delete_confirmation_body)
                // The position i is bound now, so OK removes whatever sits at that index when the
                // user confirms.
                setPositiveButton(R.string.ok, DeleteItemDialogListener(activity, i))
                setNegativeButton(android.R.string.cancel, null)
                create()
            }
            activity.showDialogSafely(dialog)
        }
    }
}
