/*
 * Turns a list of sell-out headers into list items by pairing each header with its details from
 * the delegate DAO. It makes one getDetailsByHeader call per header and keeps the input order; an
 * empty input gives an empty list.
 */
package app.inventory.dao

import androidx.arch.core.util.Function
import app.cache.model2.TransactionSelloutListItem
import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader

// Mapper for combining Header and Details
class SelloutTransactionMapper<I, O>(val delegate: SelloutTransactionDao2) : Function<List<SelloutTransactionHeader>, List<TransactionSelloutListItem>> {
    override fun apply(list: List<SelloutTransactionHeader>): ArrayList<TransactionSelloutListItem> {
        val result = arrayListOf<TransactionSelloutListItem>()
        for (header in list) {
            val details = delegate.getDetailsByHeader(header.id)
            result.add(TransactionSelloutListItem(header, details))
        }

        return result
    }
}
