/*
 * Recomputes the line total after the watched field changes. It uses the price field as the first
 * factor and this field's text as the second, then writes the result to the total field, the
 * original-total label and its tag, and refreshes the summary.
 */
package app.sellout.activity.inject

import android.text.Editable
import android.text.TextWatcher
import com.peldato.pplus2.sellout.activity.SelloutTransactionDetailActivity

class PriceTextWatcher(activity: SelloutTransactionDetailActivity) : TextWatcher {

    private val activity = activity

    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
        // no callback
    }

    override fun beforeTextChanged(c: CharSequence?, start: Int, count: Int, after: Int) {
        // no callback
    }

    override fun afterTextChanged(c: Editable?) {
        // The full text of this field; it has to pass isValidDate and then becomes the second
        // argument to totalFor.
        val date = c.toString()
        val price = activity.binding.cetPrice.text.toString().replace(",", "")

        // All three conditions must hold. If any fails, both total views are cleared, and the
        // summary is still refreshed below.
        if (activity.isValidDate(date) && activity.detail != null && price.isNotEmpty()) {
            val total = activity.totalFor(price.toDouble(), date.toDouble()).toString()
            activity.binding.cetTotalPrice.setText(total)
            activity.binding.tvOriginalTotalPrice.text = "Original Total Price: $total"
            // The tag holds the bare total string, while the label shows it with its prefix.
            activity.binding.tvOriginalTotalPrice.tag = total
            activity.setPrice(price.toDouble())
        } else {
            activity.binding.cetTotalPrice.setText(null)
            activity.binding.tvOriginalTotalPrice.setText(null)
        }
        activity.refreshSummary()
    }
}
