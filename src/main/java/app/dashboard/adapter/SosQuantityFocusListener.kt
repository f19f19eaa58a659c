/*
 * When the quantity view gains focus, the cursor moves to the end of its text; losing focus does
 * nothing.
 */
package app.dashboard.adapter

import android.view.View
import com.peldato.pplus2.view.TransactionQuantityView

class SosQuantityFocusListener(
    private val quantityView: TransactionQuantityView
) : View.OnFocusChangeListener{
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if(hasFocus) quantityView.setSelection(quantityView.text.length)

    }
}
