/*
 * Writes each new quantity from a TransactionQuantityView into the lot-expiry model. It then
 * reports the item's id and the value, which may be null, to the callback.
 */
package app.dashboard.adapter

import android.widget.LinearLayout
import app.inventory.view.actions.EditActions
import app.inventory.model.FreshnessLotExpiryUomModel
import com.peldato.pplus2.view.TransactionQuantityView

class QuantityValueListener(
        private val item: FreshnessLotExpiryUomModel,
        holder: BindingViewHolder,
        inventoryConversionOutlet: Int,
        ivMinusParam: LinearLayout.LayoutParams,
        showAdditionalFields: Boolean,
        isTransaction: Boolean,
        allowNegativeValues: Boolean,
        private val listener: EditActions?,
        private val callback: (Long, Double?) -> Unit) : TransactionQuantityView.OnValueChangedListener {
    override fun onValueChanged(value: Double?) {
        // The model is updated before the callback runs, so the callback already sees the new
        // quantity on the item.
        item.quantity = value
        callback(item.id, value)
    }
}
