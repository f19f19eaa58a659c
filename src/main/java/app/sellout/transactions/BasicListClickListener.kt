package app.sellout.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.ProductItem

/**
 * Passes the id of a clicked product back to the adapter's listener.
 */
class BasicListClickListener(
        private val adapter: BasicListAdapter,
        private val holder: BasicListAdapter.BasicListViewHolder,
        private val item: ProductItem
) : View.OnClickListener {

    /**
     * Reads the holder's position at click time. During removal or before layout it is NO_POSITION
     * and the click is dropped. Only the product id is passed on.
     */
    override fun onClick(view: View?) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            adapter.listener.onItemClick(item.id)
        }
    }
}
