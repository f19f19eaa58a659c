/*
 * Lists voided transactions, each showing its cycle description and message. The ListAdapter diffs
 * updates with the item's DIFF_CALLBACK.
 */
package app.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.cache.model2.VoidedTransactionListItem
import com.peldato.pplus2.migrated.R

class VoidedTransactionAdapter() :
    ListAdapter<VoidedTransactionListItem, VoidedTransactionViewHolder>(VoidedTransactionListItem.DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: VoidedTransactionViewHolder, position: Int) {
        // Both texts are set on every bind, so nothing from a recycled row's previous item
        // remains.
        val item = getItem(position) ?: return
        with(holder) {
            cycleDescription.text = item.cycleDescription
            message.text = item.message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoidedTransactionViewHolder {
        // Inflates the row without attaching it to the parent; the holder finds its own child
        // views.
        return VoidedTransactionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.voided_transaction_layout,
                parent,
                false
            )
        )
    }
}
