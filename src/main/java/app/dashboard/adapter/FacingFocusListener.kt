/*
 * Keeps the cursor at the end of a quantity field and reports focus changes. When the field gains
 * focus, the cursor moves to the end of its text. Every focus change, gained or lost, is then
 * passed to the optional listener along with the holder's current adapter position.
 */
package app.dashboard.adapter

import android.view.View
import android.widget.LinearLayout
import app.ui.listener.EditActions
import com.peldato.pplus2.view.TransactionQuantityView

class FacingFocusListener(
        private val quantityView: TransactionQuantityView,
        private val holder: BindingViewHolder,
        inventoryConversionOutlet: Int,
        ivMinusParam: LinearLayout.LayoutParams,
        showAdditionalFields: Boolean,
        isTransaction: Boolean,
        allowNegativeValues: Boolean,
        private val listener: EditActions?,
        private val callback: (Long, Double?) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus)
            // The !! throws if the view's text is null.
            quantityView.setSelection(quantityView.text!!.length)
        // adapterPosition is read when the event fires, so it can be -1 while the row is being
        // removed or rebound.
        listener?.onFocusChanged(v, holder.adapterPosition, hasFocus)
    }
}
