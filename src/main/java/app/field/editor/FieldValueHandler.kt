/*
 * Copies quantity edits from a QuantityView into one unit-of-measure entry and flags that entry
 * and the tracking view as modified. Before storing the value, it checks whether the flag held by
 * reference and the item's out-of-stock mark are both set. If so, it clears that mark and its
 * reason and restores the row's normal icon and label colours.
 */
package app.field.editor

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ItemInventoryAreaOcrItemBinding
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.ocr.model.InventoryAreaOcrUom
import app.inventory.quantity.QuantityView
import com.peldato.pplus2.migrated.R
import kotlin.jvm.internal.Ref

class FieldValueHandler(
    private val item: InventoryAreaOcrUom,
    private val modifiedTracker: QuantityView,
    private val adapter: InventoryAreaOcrAdapter,
    isReadOnly: Boolean,
    private val state: Ref.BooleanRef,
    private val model: InventoryAreaOcrItem,
    private val binding: ItemInventoryAreaOcrItemBinding,
    layoutParams: LinearLayout.LayoutParams
) : QuantityView.OnValueChangedListener {

    override fun onValueChanged(value: Double?) {
        // Entering a value clears a pending out-of-stock mark and resets its error display
        if (state.element && model.isOutOfStock) {
            // Clearing the flag first means the reset block does not run again on later edits
            // until something sets the flag back.
            state.element = false
            model.isOutOfStock = false
            model.outOfStockReason = null
            val context = adapter.context
            binding.ivIcon.setColorFilter(context.getColor(R.color.colorPrimaryDark))
            binding.tvItemLabel.setTextColor(context.getColorStateList(R.color.gray33))
            binding.tvItemSubLabel.setTextColor(context.getColorStateList(R.color.gray33))
            binding.tvError.visibility = View.GONE
            binding.tvError.text = null
            binding.tvError.setTextColor(context.getColorStateList(R.color.red_button_color))
        }
        // A null value is stored unchanged, and the entry is marked modified even when the number
        // is the same as before.
        item.quantity = value
        item.modified = true
        modifiedTracker.setModified(true)
    }
}
