/*
 * Sends the captured visit to the adapter's callback on every tap.
 */
package app.dashboard.adapters

import android.view.View
import app.model.StoreVisit

class StoreVisitClickListener(
    private val adapter: StoreVisitChildAdapter,
    private val visit: StoreVisit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback(visit)
    }
}
