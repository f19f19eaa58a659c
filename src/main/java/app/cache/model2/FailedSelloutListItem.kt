/*
 * Describes one failed sellout row (id, name, transaction code, total price, date) and supplies
 * the DiffUtil callback a RecyclerView list adapter uses to diff lists of these rows. Both
 * callback checks compare the same five fields.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil

data class FailedSelloutListItem(
    var id: Long,
    var name: String,
    var transactionCode: String,
    var totalPrice: Double,
    var date: String
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<FailedSelloutListItem> =
            object : DiffUtil.ItemCallback<FailedSelloutListItem>() {
                // Identity requires all five fields to match, so a row whose price or date changes
                // is reported as a removal plus an insertion rather than an in-place update.
                override fun areItemsTheSame(
                    oldItem: FailedSelloutListItem,
                    newItem: FailedSelloutListItem
                ): Boolean {
                    return oldItem.name == newItem.name &&
                            oldItem.transactionCode == newItem.transactionCode &&
                            oldItem.totalPrice == newItem.totalPrice &&
                            oldItem.id == newItem.id &&
                            oldItem.date == newItem.date
                }

                override fun areContentsTheSame(
                    oldItem: FailedSelloutListItem,
                    newItem: FailedSelloutListItem
                ): Boolean {
                    return oldItem.name == newItem.name &&
                            oldItem.transactionCode == newItem.transactionCode &&
                            oldItem.totalPrice == newItem.totalPrice &&
                            oldItem.id == newItem.id &&
                            oldItem.date == newItem.date
                }

            }
    }
}
