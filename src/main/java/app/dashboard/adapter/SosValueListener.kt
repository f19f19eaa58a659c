/*
 * Stores each edited value, null included, on the PeriodValue and then, if a listener is set,
 * reports that same object.
 */
package app.dashboard.adapter

import app.cache.model2.PeriodValue
import com.peldato.pplus2.view.TransactionQuantityView

class SosValueListener(private val item: PeriodValue,
                       private val listener: SosAdapter.SosChangeListener?) : TransactionQuantityView.OnValueChangedListener {
    override fun onValueChanged(value: Double?) {
        item.value = value
        listener?.onItemChanged(item)
    }
}
