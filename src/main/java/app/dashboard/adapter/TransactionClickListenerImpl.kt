/*
 * Forwards a tapped transaction row's SurveyHeaderListItem and its bind-time position to
 * TransactionClickListener, dropping taps while the holder has no adapter position.
 */
package app.dashboard.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.SurveyHeaderListItem

class TransactionClickListenerImpl(
    private val holder: TransactionListViewHolder,
    private val listener: TransactionListAdapter.TransactionClickListener,
    private val item: SurveyHeaderListItem,
    private val position: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        listener.onTransactionClick( item, position )
    }
}
