/*
 * Search-dialog callback that closes the dialog and sets two flags on each matched OCR item,
 * depending on whether the user picked an entry with the same id, then redraws the list.
 */
package app.ocr.inventory

import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.model.TitledItem
import app.search.callback.SearchCallback
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity

class MatchSelectionCallback<T>(
    private val activity: InventoryAreaOcrActivity,
    private val matchedItems: List<InventoryAreaOcrItem>
) : SearchCallback<TitledItem> {

    override fun onItemSelected(dialog: ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat<ir.mirrajabi.searchdialog.core.Searchable>, selected: List<TitledItem>, maxSize: Int) {
        dialog.dismiss()
        for (match in matchedItems) {
            // The found value is only tested for presence. For example, with selected ids [3, 5],
            // an item with id 5 gets both flags true and an item with id 4 gets both false.
            val found = selected.findLast { it.id == match.id }
            if (found != null) {
                match.hasTransaction = true
                match.carriedTag = true
            } else {
                // Items left unselected are reset, so deselecting clears flags set by an earlier
                // pick.
                match.hasTransaction = false
                match.carriedTag = false
            }
        }
        InventoryAreaOcrActivity.getAdapter(activity).notifyDataSetChanged()
    }
}
