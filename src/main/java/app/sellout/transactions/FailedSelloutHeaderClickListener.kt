/*
 * Forwards a failed sellout item and its position to the adapter's listener, and does nothing when
 * the position is RecyclerView.NO_POSITION. The adapter builds one of these per click.
 */
package app.sellout.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.FailedSelloutListItem

class FailedSelloutHeaderClickListener(
        private val adapter: FailedSelloutHeaderAdapter,
        private val position: Int,
        private val item: FailedSelloutListItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener.onFailedSelloutClick(item, position)
        }
    }
}
