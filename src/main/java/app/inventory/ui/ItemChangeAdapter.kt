/*
 * Adapts the adapter's quantity-change callback to a Kotlin lambda, forwarding each changed stock
 * record unchanged.
 */
package app.inventory.ui

import app.cache.model2.StockRecord
import app.dashboard.adapter.PsmAdapter.PsmQuantityListener

class ItemChangeAdapter(private val callback: (StockRecord) -> Unit) : PsmQuantityListener {
    override fun onQuantityChanged(record: StockRecord) {
        callback(record)
    }
}
