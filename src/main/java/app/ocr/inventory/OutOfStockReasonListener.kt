/*
 * Dialog list handler that closes the dialog and marks one OCR item as out of stock, with the
 * reason at the tapped row, through the view model in the lifecycle scope.
 */
package app.ocr.inventory

import android.content.DialogInterface
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import app.inventory.model2.Reason
import app.inventory.ocr.model.InventoryAreaOcrItem
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity
import kotlinx.coroutines.launch

class OutOfStockReasonListener(
    private val activity: InventoryAreaOcrActivity,
    private val entry: InventoryAreaOcrItem,
    private val reasonAdapter: ArrayAdapter<Reason>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.lifecycleScope.launch {
            val adapter = InventoryAreaOcrActivity.getAdapter(activity)
            activity.viewModel.updateItemStatus(
                entry,
                adapter.groups,
                isOutOfStock = true,
                outOfStockReason = reasonAdapter.getItem(which)
            )
        }
    }
}
