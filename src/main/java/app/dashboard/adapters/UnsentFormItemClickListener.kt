/*
 * Passes a tap on an activity row to the adapter's onItemClick, along with the ActivityItemSummary
 * captured at bind time.
 */
package app.dashboard.adapters

import android.view.View
import app.cache.model.ActivityItemSummary

class UnsentFormItemClickListener(
    val adapter: UnsentFormItemAdapter,
    val item: ActivityItemSummary
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
