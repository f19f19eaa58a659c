/*
 * Handles edits to one unit's price field. It stores the new value on that unit and rechecks every
 * unit of the same item for a price of zero or less. It then shows or hides the holder's error
 * text and reports the item id, unit id and value to the callback. Because it writes into the item
 * model shared with the adapter, later binds see the edited prices.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.LinearLayout
import app.cache.model2.PriceSurveyDetailListUom
import app.cache.model2.PriceSurveyDetailsListItem
import app.inventory.repository.UomPriceView
import com.peldato.pplus2.migrated.R

class PriceChangeListener(
    private val uom: PriceSurveyDetailListUom,
    private val holder: PriceSurveyViewHolder,
    private val maxDecimals: Int,
    private val minDecimals: Int,
    private val editable: Boolean,
    private val allowZero: Boolean,
    private val item: PriceSurveyDetailsListItem,
    private val valueChangedCallback: (Long, Long, Double?) -> Unit,
    private val layoutParams: LinearLayout.LayoutParams
) : UomPriceView.OnValueChangedListener {
    override fun onValueChanged(value: Double?) {
        // Must run before the check below so that the value just edited is included in it.
        uom.price = value
        // Only a price of zero or less counts, so 0.5 does not. A cleared (null) price never triggers
        // the warning.
        val hasZeroPrice = item.uom.any { it.price != null && it.price!! <= 0.0 }
        if (hasZeroPrice && !allowZero) {
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.titleText.text =
                holder.itemView.context.getString(R.string.error_has_zero_price)
        } else {
            holder.binding.titleText.visibility = View.GONE
            holder.binding.titleText.text = null
        }
        // Runs whether or not the warning is shown, and the value passed on may be null.
        valueChangedCallback(item.itemId, uom.id, value)
    }
}
