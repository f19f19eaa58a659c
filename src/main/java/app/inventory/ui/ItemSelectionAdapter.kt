/*
 * Forwards each item click's id from the adapter listener to the given lambda.
 */
package app.inventory.ui

import app.dashboard.adapter.PsmAdapter.PsmItemClickListener

class ItemSelectionAdapter (private val callback: (Long) -> Unit) : PsmItemClickListener {
    override fun onItemClicked(itemId: Long) {
        callback(itemId)
    }
}
