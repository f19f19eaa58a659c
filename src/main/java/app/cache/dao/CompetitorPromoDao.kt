package app.cache.dao

import androidx.lifecycle.LiveData
import app.cache.model.StoreTransactionSummary
import com.peldato.data.cache.room.model.CompetitorPromoTransaction
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransaction

interface CompetitorPromoDao {

    /**
     * findById, findByCode and findIdByCode return null when nothing matches.
     */
    fun findById(id: Long): CompetitorPromoTransaction?

    fun observeByActivity(activityId: Long): LiveData<List<CompetitorPromoTransaction>>

    fun findByCode(code: String): CompetitorPromoTransaction?

    /** The promo list's name: the entry with this code, if it belongs to the store. */
    fun get(code: String, storeId: Long): CompetitorPromoTransaction? = findByCode(code)?.takeIf { it.storeId == storeId }

    fun hasPending(id: Long): Boolean

    fun existsByCode(id: Long, code: String): Boolean

    fun findIdByCode(code: String): Long?

    fun observeAllRecords(): LiveData<List<StoreTransactionSummary>>

    fun getLatestId(id: Long): Long

    fun getCount(): Int

    fun countAll(): Int

    fun updateTransaction(transaction: CompetitorPromoTransaction)

    fun insertAll(transactions: List<CompetitorPromoTransaction>)

    fun deleteById(id: Long)

    /**
     * limit caps how many pending transactions come back in one batch, already in the API shape.
     */
    fun getPendingApiTransactions(limit: Int): List<ApiPostCompetitorPromoTransaction>

    fun existsByName(id: Long, name: String): Boolean

    fun observeSummaries(): LiveData<List<StoreTransactionSummary>>

    fun insertTransaction(transaction: CompetitorPromoTransaction): Long

    /**
     * The rows getPendingApiTransactions posts: limit caps the batch (the caller's name for it is status).
     */
    fun getByStatus(limit: Int): List<CompetitorPromoTransaction>
}
