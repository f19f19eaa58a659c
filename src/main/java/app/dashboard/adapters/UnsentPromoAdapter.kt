/*
 * Renders StoreTransactionSummary children of an expandable grouped list, each showing its
 * transaction date. Each row's tap listener hands its summary to the constructor callback.
 */
package app.dashboard.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableGroupAdapter
import app.ui.binding.ItemUnsentPromoBinding
import app.util.formatDateDefault
import app.util.toDate

class UnsentPromoAdapter(
    context: Context,
    val callback: (StoreTransactionSummary) -> Unit
) : ExpandableGroupAdapter<StoreTransactionSummary>(context) {

    @SuppressLint("SetTextI18n")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemUnsentPromoBinding.inflate(LayoutInflater.from(context), parent, false)
        val visit = groups[groupPosition].items[childPosition]
        binding.apply {
            // Parses the date as yyyy-MM-dd and, on success, shows it in the MMM dd, yyyy pattern.
            tvTransactionDate.text = visit.transactionDate?.toDate("yyyy-MM-dd")?.let {
                formatDateDefault(it, "MMM dd, yyyy")
            } ?: kotlin.run {
                visit.transactionDate
            }
            root.setOnClickListener(
                UnsentPromoClickListener(
                    this@UnsentPromoAdapter,
                    visit
                )
            )
        }
        return binding.root
    }

}
