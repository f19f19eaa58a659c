/*
 * Responds to a long press on an item row according to a boolean flag held by reference. With the
 * flag set, it records days out of stock using the item's current reason; otherwise it may pass
 * the tag and item to the callback.
 */
package app.field.editor

import android.view.View
import app.inventory.ocr.model.InventoryAreaOcrItem
import kotlin.jvm.internal.Ref

class LongClickHandler(
    private val holder: InventoryAreaOcrAdapter,
    private val state: Ref.BooleanRef,
    private val model: InventoryAreaOcrItem,
    private val callback: (String, InventoryAreaOcrItem) -> Unit,
    private val tag: String
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (!state.element) {
            val uoms = model.uoms
            var i = 0
            for (uom in uoms) {
                if (uom.isOutStockAllowed) {
                    i = 1
                    break
                }
            }
            // Returning false when no callback fires leaves the long press unconsumed.
            if (i != 0 && model.hasTransaction) {
                callback(tag, model)
                return true
            }
            return false
        } else {
            holder.addDaysOutOfStock(model, model.outOfStockReason)
            return true
        }
    }
}
