/*
 * Bridges an OsaCellView cell click to OsaStatusAdapter's listener, forwarding the chosen status
 * and the row's item unchanged.
 */
package app.dashboard.adapter

import app.ui.widget.OsaCellView
import app.inventory.model2.StockStatusReason

class OsaCellListenerAdapter(private val listener: OsaStatusAdapter.OsaStatusListener): OsaCellView.OsaCellListener {
    override fun onCellClick(status: StockStatusReason, data: app.cache.model2.OsaDetailsListItem) {
        listener.onStatusSelected(status, data)
    }
}
