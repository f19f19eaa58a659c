/*
 * Click listener that passes a bound item and its position to the adapter's listener.
 */
package app.sellout.transactions

import android.view.View
import app.cache.model2.TransactionSelloutDaily

class TransactionClickHandler(
    private val adapter: SelloutTransactionAdapter2,
    private val position: Int,
    private val item: TransactionSelloutDaily
) : View.OnClickListener  {

    override fun onClick(view: View?) {
        // -1 is RecyclerView.NO_POSITION, so clicks for that position are dropped.
        if (position == -1) {
            return
        }
        adapter.listener.onTransactionClick(item, position)
    }
}
