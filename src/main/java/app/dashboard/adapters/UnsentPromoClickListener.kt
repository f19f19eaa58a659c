/*
 * Passes the captured summary to the adapter's callback on every tap.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.StoreTransactionSummary

class UnsentPromoClickListener(private val adapter: UnsentPromoAdapter, private val visit: StoreTransactionSummary) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.callback.invoke(visit)
    }

}
