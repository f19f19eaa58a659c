package app.inventory.repository

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView
import com.peldato.pplus2.view.CurrencyEditText

/**
 * One UOM's price on a price survey row: the UOM's name and its price input (the price twin of
 * QuantityView). The listener is told the parsed price on every edit; empty or unparseable text
 * gives null.
 */
class UomPriceView(context: Context) : LinearLayout(context), TextWatcher {

    val uomView: TextView = TextView(context)
    val priceInput: CurrencyEditText = CurrencyEditText(context, null)
    private var valueListener: OnValueChangedListener? = null

    init {
        orientation = HORIZONTAL
        addView(uomView)
        addView(priceInput)
        priceInput.addTextChangedListener(this)
    }

    interface OnValueChangedListener {
        fun onValueChanged(value: Double?)
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        valueListener = listener
    }

    fun setUom(uom: String) {
        uomView.text = uom
    }

    /** A null price leaves the input empty. */
    fun setPrice(price: Double?) {
        priceInput.setText(price?.toString())
    }

    fun setEditable(editable: Boolean) {
        priceInput.isEnabled = editable
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        valueListener?.onValueChanged(s?.toString()?.replace(",", "")?.toDoubleOrNull())
    }
}
