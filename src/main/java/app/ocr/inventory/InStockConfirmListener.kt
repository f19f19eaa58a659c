/*
 * Dialog button handler that marks one OCR item as in stock by asking the view model to update its
 * status against the adapter's current groups.
 */
package app.ocr.inventory

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.inventory.ocr.model.InventoryAreaOcrItem
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.launch

class InStockConfirmListener(
    private val activity: InventoryAreaOcrActivity,
    private val entry: InventoryAreaOcrItem
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.lifecycleScope.launch {
            val adapter = InventoryAreaOcrActivity.getAdapter(activity)
            // The false flag and the missing reason set this path apart from the out-of-stock
            // handler.
            activity.viewModel.updateItemStatus(entry, adapter.groups, isOutOfStock = false)
        }
    }
}
