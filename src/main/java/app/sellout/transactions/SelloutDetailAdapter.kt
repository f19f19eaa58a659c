package app.sellout.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CellSelloutTransactionBinding

/**
 * Each row shows a detail's title and its preformatted totalPrice string. totalPriceRaw is never
 * shown here.
 */
class SelloutDetailAdapter(
    val listener: SelloutDetailListener,
    isInWordsMode: Boolean
) : ListAdapter<SelloutDetail, RecyclerView.ViewHolder>(SelloutDetail.ITEM_CALLBACK) {

    interface SelloutDetailListener {
        fun onSelloutDetailClick(item: SelloutDetail, position: Int)
    }

    class SelloutDetailViewHolder(val binding: CellSelloutTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CellSelloutTransactionBinding.inflate(layoutInflater, parent, false)

        return SelloutDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelloutDetailViewHolder
        val item = getItem(position)

        viewHolder.binding.titleText = item.title
        viewHolder.binding.subtitleText = item.totalPrice

        // The click listener keeps this bind's position and is replaced on every rebind.
        viewHolder.itemView.setOnClickListener(SelloutDetailClickListener(this, position, item))

        viewHolder.binding.executePendingBindings()
    }
}
