/*
 * Declares promo transaction list operations: creating, checking, observing and deleting
 * transactions; reading statuses, labels and settings; and the attendance-based checks that decide
 * whether a store may submit or has an eligible promo.
 */
package app.promo.repository

import androidx.lifecycle.LiveData
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.cache.room.model.PromoTransactionDetail

interface PromoRepository {
    fun getDetails(id: Long): List<PromoTransactionDetail>
    fun deleteTransaction(id: Long)
    fun hasTransaction(id: Long): Boolean
    /**
     * In PromoRepositoryImpl, null means the inserted row could not be read back, and in that case
     * no detail rows are written.
     */
    fun createTransaction(date: String, promoId: Long): PromoTransaction?
    fun getLabel(id: Long): String
    fun observeTransactions(itemId: Long): LiveData<List<PromoTransaction>>
    fun getAllStatuses(): List<PromoStatus>
    fun getSetting(key: String, default: String): String
    fun findPendingId(): Long?
    fun hasTransactionOn(current: Long, date: String): Boolean
    fun canSubmit(storeId: Long): Boolean
    fun isAttendanceRequired(): Boolean
    /**
     * Null when there is no open attendance. canSubmit and hasEligiblePromo then return false
     * when attendance is required.
     */
    fun getAttendanceDate(storeId: Long): String?
    fun hasEligiblePromo(storeId: Long): Boolean
    fun getReference(id: Long): String?
    fun getCount(): Int
    fun getTransactions(itemId: Long): List<PromoTransaction>
}
