/*
 * Shows daily sellout transactions through a RecyclerView list adapter that diffs items with the
 * model's own callback. Each cell gets a date title and a currency subtitle, both formatted for
 * the given locale. Each bind also attaches a new click handler that forwards the item and its
 * position to the listener interface.
 */
package app.sellout.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.TransactionSelloutDaily
import androidx.databinding.DataBindingUtil
import app.ui.binding.CardDetailBinding
import com.peldato.pplus2.migrated.R
import app.util.formatDateDefault
import app.util.toDate
import java.text.NumberFormat
import java.util.Locale

class SelloutTransactionAdapter2(
    val listener: TransactionClickListener,
    val locale: Locale
) : ListAdapter<TransactionSelloutDaily, RecyclerView.ViewHolder>(
    TransactionSelloutDaily.DIFF_CALLBACK
) {
    interface TransactionClickListener {
        fun onTransactionClick(item: TransactionSelloutDaily, position: Int)
    }

    class TransactionViewHolder(val binding: CardDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only creates TransactionViewHolder.
         */
        val viewHolder = holder as TransactionViewHolder
        val item = getItem(position)

        /**
         * A new formatter is built on every bind with at most two fraction digits, so a total of
         * 12.5 in the US locale reads $12.50.
         */
        val currencyFormat = NumberFormat.getCurrencyInstance(locale)
        currencyFormat.maximumFractionDigits = 2

        // The date may come with or without milliseconds and zone suffix
        val date = item.date.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ?: item.date.toDate("yyyy-MM-dd HH:mm:ss")

        /**
         * A parsed date shows as month abbreviation, day and year; if neither pattern parses, the
         * raw date string is shown.
         */
        viewHolder.binding.setTitleText(date?.run { formatDateDefault("MMM dd, yyyy") } ?: item.date)
        viewHolder.binding.setSubtitleText(currencyFormat.format(item.totalPrice))

        /**
         * The handler keeps the position and item from this bind.
         */
        viewHolder.itemView.setOnClickListener(TransactionClickHandler(this, position, item))

        /**
         * Applies the bound values now rather than on the next frame, so a recycled cell does not
         * briefly show old text.
         */
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching to the parent; the RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<CardDetailBinding>(inflater, R.layout.cell_sellout_transaction, parent, false)
        return TransactionViewHolder(binding)
    }
}
