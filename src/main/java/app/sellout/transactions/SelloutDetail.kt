/*
 * Holds one sellout detail row: an id, a title, a display-ready total string and the raw total.
 * DiffUtil treats rows with equal titles as the same item and redraws a row when any of its
 * properties differ.
 */
package app.sellout.transactions

import androidx.recyclerview.widget.DiffUtil

data class SelloutDetail(
    var id: Long = 0,
    var title: String = "",
    var totalPrice: String = "",
    var totalPriceRaw: Double = 0.toDouble()
) {

    companion object {
        val ITEM_CALLBACK = object : DiffUtil.ItemCallback<SelloutDetail>() {

            override fun areItemsTheSame(
                oldItem: SelloutDetail,
                newItem: SelloutDetail
            ): Boolean = oldItem.title == newItem.title

            override fun areContentsTheSame(
                oldItem: SelloutDetail,
                newItem: SelloutDetail
            ): Boolean = oldItem == newItem
        }
    }
}
