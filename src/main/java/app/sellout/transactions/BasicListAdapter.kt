/*
 * Shows paged ProductItem rows in a plain list layout and sends taps back to a
 * SelloutFieldListenerStub. Rows are diffed with ProductItem.DIFF_CALLBACK, and a row whose item
 * has not loaded yet is shown blank. Each loaded row gets a BasicListClickListener that holds the
 * adapter, the holder and the item. That listener passes the item's id to listener.onItemClick
 * only while the holder still has an adapter position.
 */
package app.sellout.transactions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.ProductItem
import app.core.main.ui.sellout.SelloutFieldListenerStub
import com.peldato.pplus2.migrated.R
import java.text.NumberFormat
import java.util.Locale

/**
 * Each cell shows product.name as title and product.code and product.price as subtitle
 */
class BasicListAdapter(
        val listener: SelloutFieldListenerStub,
        private val locale: Locale
) :
        PagedListAdapter<ProductItem, RecyclerView.ViewHolder>(ProductItem.DIFF_CALLBACK) {

    inner class BasicListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tvListItemTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.tvListItemSubtitle)
        val iconView: ImageView = itemView.findViewById(R.id.ivListItemImage)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return BasicListViewHolder(
                LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.item_basic_list, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as BasicListViewHolder
        val item = this.getItem(i)

        // A paged list returns null for placeholders that are not loaded yet. Such rows are
        // cleared until their item loads.
        if (item != null) {

            // A formatter is built on each bind for the adapter's locale and capped at two
            // decimals.
            val currencyFormat = NumberFormat.getCurrencyInstance(locale)
            currencyFormat.maximumFractionDigits = 2

            viewHolder.titleView.text = item.name
            // Code and price are joined by two spaces, so code A1 with price 12.5 in a US locale
            // shows as A1  $12.50.
            viewHolder.subtitleView.text = "${item.code}  ${currencyFormat.format(item.price)}"

            // INVISIBLE keeps the icon's space, so the text stays aligned from row to row.
            viewHolder.iconView.visibility = View.INVISIBLE

            viewHolder.itemView.setOnClickListener(BasicListClickListener(this, viewHolder, item))
        } else {
            viewHolder.titleView.text = null
            viewHolder.subtitleView.text = null
            // Removing the listener keeps a recycled placeholder row from reporting the item it
            // showed before.
            viewHolder.itemView.setOnClickListener(null)
        }
    }
}
