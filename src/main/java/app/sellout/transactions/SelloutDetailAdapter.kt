/*
 * Lists SelloutDetail rows in a data-binding card layout and reports taps to a
 * SelloutDetailListener. Each bind sets the title and the preformatted totalPrice string, so no
 * number formatting happens here, and then pushes the bindings through at once. Diffing follows
 * SelloutDetail.ITEM_CALLBACK, which is keyed by title.
 */
package app.sellout.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.ui.binding.CardDetailBinding
import com.peldato.pplus2.migrated.R

class SelloutDetailAdapter(
    val listener: SelloutDetailListener,
    isInWordsMode: Boolean
) : ListAdapter<SelloutDetail, RecyclerView.ViewHolder>(SelloutDetail.ITEM_CALLBACK) {

    interface SelloutDetailListener {
        fun onSelloutDetailClick(item: SelloutDetail, position: Int)
    }

    class SelloutDetailViewHolder(val binding: CardDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardDetailBinding>(layoutInflater, R.layout.cell_sellout_transaction, parent, false)

        return SelloutDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelloutDetailViewHolder
        val item = getItem(position)

        viewHolder.binding.setTitleText(item.title)
        viewHolder.binding.setSubtitleText(item.totalPrice)

        // The listener stores the position and item from bind time and reports that position until
        // the row is bound again.
        viewHolder.itemView.setOnClickListener(SelloutDetailClickListener(this, position, item))

        viewHolder.binding.executePendingBindings()
    }
}
