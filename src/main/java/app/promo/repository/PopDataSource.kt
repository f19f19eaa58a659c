package app.promo.repository

import androidx.lifecycle.LiveData
import app.promo.model.PopModel
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PopTransactionDetail

/**
 * Per-transaction reads for POP screens: the header, its title, details as LiveData, and items
 * filtered to the store.
 */
interface PopDataSource {
    fun getTransaction(transactionId: Long): PopTransaction?
    fun getTitle(): String?
    fun deleteTransaction(transactionId: Long)
    fun observeDetails(transactionId: Long): LiveData<List<PopTransactionDetail>>
    fun hasDetails(transactionId: Long): Boolean
    fun getItems(transactionId: Long, accountId: Long): List<PopModel>

    /** The POP screen's submit: the entry leaves draft (deleteTransaction sets its status 2) and waits for the sync. */
    fun submit(transaction: PopTransaction?) {
        transaction?.let { deleteTransaction(it.id) }
    }
}
