/*
 * After the watched field changes, recomputes the line total from this field's text and the
 * quantity field. It stores both numbers on the detail screen, updates the total views and
 * refreshes the summary.
 */
package app.sellout.activity.inject

import android.text.Editable
import android.text.TextWatcher
import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity

class QuantityTextWatcher(activity: SelloutTransactionDetailActivity) : TextWatcher {

    private val activity = activity

    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
        return
    }

    override fun beforeTextChanged(c: CharSequence?, start: Int, count: Int, after: Int) {
        return
    }

    override fun afterTextChanged(c: Editable?) {
        val quantity = c.toString()
        // Commas are removed, so "1,200" becomes "1200"; this stripped text, held in date, becomes
        // the price argument below.
        val date = quantity.replace(",", "")

        // With no detail loaded, nothing is computed or stored; the total field is cleared and the
        // label is emptied.
        if (activity.detail != null) {
            // Empty input counts as "0", so clearing the field gives a total computed with 0 and
            // no parse of an empty string.
            val price = if (date.isEmpty()) {
                "0"
            } else {
                date
            }
            // The quantity is read from etQuantity, not from the edited text, and an empty field
            // counts as "0".
            val quantityInput = activity.binding.etQuantity.text.toString()
            val quantityText = if (quantityInput.isEmpty()) {
                "0"
            } else {
                quantityInput
            }
            // For example, "1,200" in this field and "3" in etQuantity call totalFor(1200.0, 3.0).
            val total = activity.totalFor(price.toDouble(), quantityText.toDouble()).toString()
            activity.binding.cetTotalPrice.setText(total)
            activity.binding.tvOriginalTotalPrice.text = "Original Total Price: $total"
            activity.binding.tvOriginalTotalPrice.tag = total
            activity.setQuantity(quantityText.toDouble())
            activity.setPrice(price.toDouble())
        } else {
            activity.binding.cetTotalPrice.setText(null)
            activity.binding.tvOriginalTotalPrice.text = ""
        }
        // Runs on both branches, so the summary also updates after the totals are cleared.
        activity.refreshSummary()
    }
}
