package app.dashboard.adapter

import android.view.View
import app.cache.model2.OsaHeaderListItem

class OsaRowClickListener(private val holder: CycleViewHolder,
                          private val listener: OsaTransactionAdapter.OsaTransactionListener,
                          private val item: OsaHeaderListItem,
                          private val position: Int) : View.OnClickListener {
    /**
     * Ignores the click while holder.adapterPosition is -1. Otherwise it reports the item and position
     * captured at bind time.
     */
    override fun onClick(v: View?) {
        if(holder.adapterPosition != -1)
            listener.onItemClicked(item, position)
    }
}
