/*
 * One day's sellout total, diffed in lists by date with contents checked through data-class
 * equality.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil

data class TransactionSelloutDaily(
    var date: String,
    var totalPrice: Double
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TransactionSelloutDaily> =
            object : DiffUtil.ItemCallback<TransactionSelloutDaily>() {
                override fun areItemsTheSame(
                    oldItem: TransactionSelloutDaily,
                    newItem: TransactionSelloutDaily
                ): Boolean {
                    return oldItem.date == newItem.date
                }

                override fun areContentsTheSame(
                    oldItem: TransactionSelloutDaily,
                    newItem: TransactionSelloutDaily
                ): Boolean {
                    // Data-class equals compares date and totalPrice, so a day whose total goes
                    // from 120.0 to 150.0 stays the same item but gets rebound.
                    return oldItem == newItem
                }

            }
    }
}
