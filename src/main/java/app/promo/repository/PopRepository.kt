/*
 * Declares POP header handling for a store account: creating, reading and deleting a dated
 * transaction with its details, checking submission and reference code, observing the account's
 * transactions, and testing a date for applicable promos.
 */
package app.promo.repository

import androidx.lifecycle.LiveData
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PopTransactionDetail

interface PopRepository {
    fun createTransaction(date: String, accountId: Long): PopTransaction?
    fun getDetails(transactionId: Long): List<PopTransactionDetail>
    fun deleteTransaction(transactionId: Long)
    fun isSubmitted(transactionId: Long): Boolean
    fun observeTransactions(accountId: Long): LiveData<List<PopTransaction>>
    fun hasItemsForDate(accountId: Long, transactionDate: String): Boolean
    fun getReference(transactionId: Long): String
}
