/*
 * Stores the id of the chosen entry as the activity's selected item, then refreshes the items and
 * the options menu and closes the dialog. The items order must match the dialog's entries, because
 * which indexes straight into items.
 */
package app.sellout.activity.inject

import android.content.DialogInterface
import app.cache.model2.IdNamePair
import com.peldato.pplus2.sellout.activity.SelloutItemActivity

class ItemSelectionListener(
    private val activity: SelloutItemActivity,
    private val items: List<IdNamePair>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.selectedItemId = items[which].id
        activity.refreshItems()
        activity.invalidateOptionsMenu()
        dialog.dismiss()
    }
}
