/*
 * Passes a tap on a store row to the adapter's onItemClick, along with the bound Itinerary.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.Itinerary

class StoreClickListener(
    val adapter: StoreAdapter,
    val item: Itinerary
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
