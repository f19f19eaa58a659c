/*
 * Pairs a sellout transaction header with its detail lines so a list can show both, and supplies
 * the DiffUtil callback that keys rows by the header's txnCode.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil
import app.inventory.model2.SelloutDetail
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader

data class TransactionSelloutListItem (
    var transaction: SelloutTransactionHeader,
    var details: List<SelloutDetail>,
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TransactionSelloutListItem> =
            object : DiffUtil.ItemCallback<TransactionSelloutListItem>() {
                override fun areItemsTheSame(
                    oldItem: TransactionSelloutListItem,
                    newItem: TransactionSelloutListItem
                ): Boolean {
                    // txnCode is the key, so edits to the same transaction update its row in
                    // place.
                    return oldItem.transaction.txnCode == newItem.transaction.txnCode
                }

                override fun areContentsTheSame(
                    oldItem: TransactionSelloutListItem,
                    newItem: TransactionSelloutListItem
                ): Boolean {
                    // Data-class equality compares the header and the details list, and list
                    // equality checks elements in order, so reordering the details marks the row
                    // as changed.
                    return oldItem == newItem
                }


            }
    }
}
