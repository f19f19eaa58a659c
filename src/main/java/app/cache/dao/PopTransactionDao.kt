package app.cache.dao

import androidx.lifecycle.LiveData
import app.cache.model.StoreTransactionSummary
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.remote.model.ApiPostPopTransaction

interface PopTransactionDao {

    fun observeAll(): LiveData<List<StoreTransactionSummary>>

    fun findById(id: Long): PopTransaction?

    fun observeByActivity(activityId: Long): LiveData<List<PopTransaction>>

    fun findByCode(code: String): PopTransaction?

    /** The promo list's name: the entry with this code, if it belongs to the store. */
    fun get(code: String, storeId: Long): PopTransaction? = findByCode(code)?.takeIf { it.storeId == storeId }

    fun observeAllTotals(): LiveData<List<StoreTransactionSummary>>

    fun hasPending(id: Long): Boolean

    fun findIdByCode(code: String): Long?

    fun getCount(): Int

    fun countAll(): Int

    fun getLatestId(id: Long): Long

    fun findCodeById(id: Long): String?

    fun insertTransaction(transaction: PopTransaction): Long

    fun insertAll(transactions: List<PopTransaction>)

    /**
     * updateStatus changes only status and message by id, without a full transaction object.
     */
    fun updateTransaction(transaction: PopTransaction)

    fun updateStatus(id: Long, status: Int, message: String)

    fun deleteById(id: Long)

    /**
     * limit caps how many pending transactions come back in one batch, already in the API shape.
     */
    fun getPendingApiTransactions(limit: Int): List<ApiPostPopTransaction>

    /**
     * The rows getPendingApiTransactions posts: limit caps the batch (the caller's name for it is status).
     */
    fun getByStatus(limit: Int): List<PopTransaction>
}
