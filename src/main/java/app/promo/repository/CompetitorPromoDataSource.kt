/*
 * Declares the competitor promo store: reading and updating promo headers and their detail rows,
 * moving captured photos from the cache into attachments, reading settings and a screen label, and
 * building TitledItem pick lists from companies, brands, items, promo locations and promo types.
 */
package app.promo.repository

import android.content.Context
import app.inventory.model.TitledItem
import app.promo.info.CompetitorDetailItem
import app.promo.info.CompetitorInfoItem
import com.peldato.data.cache.room.model.CompetitorPromoTransaction
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail

/**
 * Competitor promo transactions, their details, items and photo uploads
 * (implemented by CompetitorPromoDataSourceImpl).
 */
interface CompetitorPromoDataSource {
    fun sendPromoFiles(context: Context, transactionId: Long, detailId: Long, keys: List<String>)
    fun getTransaction(transactionId: Long): CompetitorPromoTransaction?
    fun getCurrentKey(): String?
    fun updateTransaction(header: CompetitorPromoTransaction)
    fun getItemsByIds(itemIds: List<Long>): List<TitledItem>
    fun getAllItems(): ArrayList<TitledItem>
    fun getDetailById(id: Long): CompetitorPromoTransactionDetail?
    fun getSummaryStats(): CompetitorInfoItem
    fun getItems(): ArrayList<TitledItem>
    fun getStatus(activityId: Long): CompetitorDetailItem?
    fun insertDetail(detail: CompetitorPromoTransactionDetail): Long
    /**
     * In the implementation, this list starts with an OTHERS entry whose id is -1, as do
     * getItemsByPromo, getItemsFiltered and getAllItems, so callers find that entry at index 0.
     */
    fun getItemsInRange(companyId: Long, brandId: Long): ArrayList<TitledItem>
    fun getItemsByPromo(companyId: Long): ArrayList<TitledItem>
    fun getNameById(id: Long): String
    fun getItemsFiltered(fromId: Long, toId: Long): ArrayList<TitledItem>
    fun isSyncRequired(): Boolean
    fun getPendingItems(): ArrayList<TitledItem>
}
