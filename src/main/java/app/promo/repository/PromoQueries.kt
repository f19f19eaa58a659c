/*
 * Declares the promo transaction operations used by the entry screen: one-shot reads next to
 * LiveData observers of a transaction and its details, plus detail deletion and clearing, a
 * store-level summary, reset and submission.
 */
package app.promo.repository

import androidx.lifecycle.LiveData
import app.promo.event.PromoEventResult
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.cache.room.model.PromoTransactionDetail

interface PromoQueries {
    fun observeTransaction(id: Long): LiveData<PromoTransaction?>
    /** Null when no transaction has this id, as observeTransaction. */
    fun getTransaction(id: Long): PromoTransaction?
    fun getName(headerId: Long): String?
    fun getCode(id: Long): String
    fun getCurrentTitle(): String
    fun getStatusById(id: Int): PromoStatus?
    fun observeDetails(transactionId: Long): LiveData<List<PromoTransactionDetail>>
    fun deleteDetail(id: Long)
    fun getDetails(transactionId: Long, storeId: Long): List<PromoTransactionDetail>
    fun getSummary(transactionId: Long, storeId: Long): PromoEventResult
    fun clearDetails(itemId: Long)

    fun updateResetStatus(id: Long)

    // The promo entry screen's names (PromoTransactionViewModel's callers).
    fun getTransactionDetails(transactionId: Long, storeId: Long): List<PromoTransactionDetail>
    /**
     * The default forwards to getStatusById, so implementers need to provide only that method;
     * overriding this one as well lets the two disagree.
     */
    fun getStatus(code: Int): PromoStatus? = getStatusById(code)
    fun submit(transaction: PromoTransaction?)
}
