/*
 * Declares the reads and writes of cached promo transactions: bulk and single inserts, whole-row
 * and status-with-remarks updates, lookups by promo, code or id, per-date checks, counts, LiveData
 * streams and the pending-upload batch. Only get has a body. It fetches by code and keeps the row
 * only when its storeId equals the given store, so a code held by another store gives null.
 */
package app.cache.dao

import androidx.lifecycle.LiveData
import app.cache.model.StoreTransactionSummary
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.remote.model.ApiPostPromoTransaction

interface PromoTransactionDao {
    fun insertAll(items: List<PromoTransaction>)

    fun getByPromo(promoNo: Long): List<PromoTransaction>

    /**
     * Nullable, unlike getLatestIdByPromo, which must return some Long even when the promo has no
     * row.
     */
    fun getLatestByPromo(promoNo: Long): PromoTransaction?

    fun getIdByCode(promoCode: String): Long?

    fun getByCode(promoCode: String): PromoTransaction?

    /** The promo list's name: the entry with this code, if it belongs to the store. */
    fun get(promoCode: String, storeId: Long): PromoTransaction? = getByCode(promoCode)?.takeIf { it.storeId == storeId }

    fun getById(id: Long): PromoTransaction?

    fun insertTransaction(item: PromoTransaction): Long

    fun hasTransactionOn(
        promoNo: Long,
        transactionDate: String,
    ): Boolean

    fun updateTransaction(item: PromoTransaction)

    fun updateStatus(
        id: Long,
        status: Int,
        remarks: String,
    )

    fun countAll(): Int

    fun countPending(): Int

    fun getLatestIdByPromo(promoNo: Long): Long

    fun isCompletedOn(
        id: Long,
        date: String,
    ): Boolean

    fun getStatusLabel(promoNo: Long): String?

    fun getCountByPromoAndStore(
        promoNo: Long,
        storeNo: Long,
    ): Long

    fun isPendingOn(
        id: Long,
        date: String,
    ): Boolean

    fun isSyncedOn(
        id: Long,
        date: String,
    ): Boolean

    fun hasTransaction(id: Long): Boolean

    /**
     * The emitted value is nullable, so observers must handle null; the list stream below emits a
     * non-null list.
     */
    fun observeByPromo(id: Long): LiveData<PromoTransaction?>

    fun observeByPromoList(id: Long): LiveData<List<PromoTransaction>>

    fun observeAllSummaries(): LiveData<List<StoreTransactionSummary>>

    fun observeSummaries(): LiveData<List<StoreTransactionSummary>>

    fun getIdsByPromo(promoNo: Long, date: String): List<Long>

    fun getPendingUploads(limit: Int): List<ApiPostPromoTransaction>

    /**
     * The rows getPendingUploads posts: limit caps the batch (the caller's name for it is status).
     */
    fun getByStatus(limit: Int): List<PromoTransaction>
}
