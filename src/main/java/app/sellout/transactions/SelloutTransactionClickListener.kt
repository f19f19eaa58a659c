/*
 * Sends a tapped transaction and its bind-time position to the adapter's listener, and does
 * nothing when that position is RecyclerView.NO_POSITION.
 */
package app.sellout.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.TransactionSelloutListItem

class SelloutTransactionClickListener(
    private val adapter: SelloutTransactionAdapter,
    private val position: Int,
    private val item: TransactionSelloutListItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener.onTransactionClick(item, position)
        }
    }
}
