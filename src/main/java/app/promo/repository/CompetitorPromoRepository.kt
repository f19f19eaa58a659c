package app.promo.repository

import com.peldato.data.cache.room.model.CompetitorPromoTransaction
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail

/**
 * What the promo list reads of a competitor promo entry: its detail row and its company's name.
 */
interface CompetitorPromoRepository {
    fun getDetail(id: Long): CompetitorPromoTransactionDetail?
    fun getCompanyName(companyId: Long?): String?

    /** A new draft entry of the store for date (the promo list's add, type 3). */
    fun createTransaction(date: String, storeId: Long): CompetitorPromoTransaction?
}
