/*
 * Shows failed sellout records as summary rows through a data-binding layout and reports taps to a
 * FailedSelloutHeaderListener. Submitted lists are diffed with
 * FailedSelloutListItem.DIFF_CALLBACK. Each bind fills in the name, date, transaction code and
 * total. It then sets a click lambda that looks up the row's current position and item and hands
 * them to a FailedSelloutHeaderClickListener.
 */
package app.sellout.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.FailedSelloutListItem
import androidx.databinding.DataBindingUtil
import app.ui.binding.SummaryBinding
import com.peldato.pplus2.migrated.R
import app.util.formatDateDefault
import app.util.toDate
import java.text.NumberFormat
import java.util.Locale

class FailedSelloutHeaderAdapter(
        val listener: FailedSelloutHeaderListener,
        private val locale: Locale
) :
        ListAdapter<FailedSelloutListItem, RecyclerView.ViewHolder>(FailedSelloutListItem.DIFF_CALLBACK) {

    interface FailedSelloutHeaderListener {
        fun onFailedSelloutClick(item: FailedSelloutListItem, position: Int)
    }

    class FailedSelloutHeaderViewHolder(val binding: SummaryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SummaryBinding>(layoutInflater, R.layout.failed_cell_sellout_transaction_header, parent, false)

        return FailedSelloutHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FailedSelloutHeaderViewHolder
        val item = getItem(position)

        val currencyFormatter = NumberFormat.getCurrencyInstance(locale)
        currencyFormatter.maximumFractionDigits = 2

        val totalPriceRaw = item.totalPrice
        // The stored date string is parsed with this pattern and shown as MMM dd, yyyy. A null
        // date leaves the shown value null.
        val date = item.date?.toDate("yyyy-MM-dd HH:mm:ss")

        viewHolder.binding.setLabel(item.name)
        viewHolder.binding.setValue(date?.formatDateDefault("MMM dd, yyyy"))
        viewHolder.binding.setAmount(item.transactionCode)
        // The total uses the locale's currency format, capped at two decimals, so 12.5 in a US
        // locale shows as $12.50.
        viewHolder.binding.setTotal(currencyFormatter!!.format(totalPriceRaw))

        // The listener reads the row's position at click time, so clicks report where the row is
        // now.
        viewHolder.itemView.setOnClickListener { view ->
            val currentPosition = viewHolder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                // The item is fetched again at click time, so the item and the position stay in
                // step after list updates.
                FailedSelloutHeaderClickListener(this, currentPosition, getItem(currentPosition)).onClick(view)
            }
        }

        // Applies the bound values now rather than on the next frame, so the row carries the new
        // record before it is drawn.
        viewHolder.binding.executePendingBindings()
    }
}
