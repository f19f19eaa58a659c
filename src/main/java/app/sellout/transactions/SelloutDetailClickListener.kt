/*
 * Passes a tapped SelloutDetail, with the position captured at bind time, to the adapter's
 * listener unless that position is NO_POSITION.
 */
package app.sellout.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelloutDetailClickListener(
    private val adapter: SelloutDetailAdapter,
    private val position: Int,
    private val item: SelloutDetail
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener.onSelloutDetailClick(item, position)
        }
    }
}
