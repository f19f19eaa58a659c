/*
 * Holds one transaction row's binding, so binds reach its views without looking them up again.
 */
package app.photo.reference.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPromoTransactionBinding

class TransactionViewHolder(
    val binding: ItemPromoTransactionBinding
) : RecyclerView.ViewHolder(binding.root)
