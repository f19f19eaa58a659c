/*
 * Lists sellout transactions as header rows built with a generated view binding and reports taps
 * to a SelloutTransactionListener. Each bind shows the transaction's title and subtitle, a total
 * of its details' quantities and a status icon. Diffing follows
 * TransactionSelloutListItem.DIFF_CALLBACK.
 */
package app.sellout.transactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.model2.TransactionSelloutListItem
import app.ui.binding.CellSelloutTransactionHeaderBinding
import com.peldato.pplus2.migrated.R
import java.text.NumberFormat
import java.util.Locale

class SelloutTransactionAdapter(
    val listener: SelloutTransactionListener,
    private val locale: Locale
) : ListAdapter<TransactionSelloutListItem, RecyclerView.ViewHolder>(
    TransactionSelloutListItem.DIFF_CALLBACK
) {

    interface SelloutTransactionListener {
        fun onTransactionClick(item: TransactionSelloutListItem, position: Int)
    }

    class SelloutTransactionViewHolder(val binding: CellSelloutTransactionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CellSelloutTransactionHeaderBinding.inflate(layoutInflater, parent, false)

        return SelloutTransactionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelloutTransactionViewHolder
        val item = getItem(position)

        val currencyFormatter = NumberFormat.getCurrencyInstance(locale)
        currencyFormatter.maximumFractionDigits = 2

        // Each detail adds its counted quantity when that is present and its attempted quantity
        // otherwise. Counted 3 with attempted 5 gives 3, and counted null with attempted 5 gives
        // 5.
        val quantities = item.details.map { it.countedQuantity?.toDouble() ?: it.attemptedQuantity }

        viewHolder.binding.title = item.transaction.title
        viewHolder.binding.subtitle = item.transaction.subtitle
        // The sum goes through the locale's currency formatter, capped at two decimals. A
        // transaction with no details sums to 0.
        viewHolder.binding.description = currencyFormatter.format(quantities.sum())
        // Status 2 or 6 picks the lock icon, 4 picks the warning icon, and any other value picks
        // the posted icon.
        when {
            item.transaction.status == 2 ||
                    item.transaction.status == 6 -> {
                viewHolder.binding.count = R.drawable.ic_lock_primary
            }
            item.transaction.status == 4 -> {
                viewHolder.binding.count = R.drawable.ic_warning
            }
            else -> {
                viewHolder.binding.count = R.drawable.ic_transaction_posted
            }
        }

        // The position and the item are both captured at bind time.
        viewHolder.itemView.setOnClickListener(
            SelloutTransactionClickListener(
                this,
                position,
                item
            )
        )
        viewHolder.binding.executePendingBindings()
    }
}
