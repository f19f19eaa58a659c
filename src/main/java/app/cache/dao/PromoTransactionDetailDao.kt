package app.cache.dao

import androidx.lifecycle.LiveData
import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.peldato.data.remote.model.ApiPostPromoTransactionDetail

interface PromoTransactionDetailDao {
    fun insertAll(items: List<PromoTransactionDetail>)

    fun getAllByTransaction(transactionId: Long): List<PromoTransactionDetail>

    fun getByTransactionItemDate(
        transactionId: Long,
        itemId: Long,
        date: String,
    ): List<PromoTransactionDetail>

    fun getByTransactionAndItem(
        transactionId: Long,
        itemId: Long,
    ): List<PromoTransactionDetail>

    fun getById(id: Long): PromoTransactionDetail?

    fun deleteById(id: Long)

    /**
     * Removes every detail of the transaction, not a single row.
     */
    fun deleteByTransaction(transactionId: Long)

    fun updateDetail(item: PromoTransactionDetail)

    /**
     * Status is a Long here, while PromoTransactionDao.updateStatus takes an Int.
     */
    fun updateStatus(
        detailId: Long,
        status: Long,
    )

    fun countByTransaction(transactionId: Long): Long

    fun observeByTransaction(id: Long): LiveData<List<PromoTransactionDetail>>

    /**
     * Returns remote payload models, not cache rows; limit is the requested batch size.
     */
    fun getPendingUploads(limit: Int): List<ApiPostPromoTransactionDetail>

    /**
     * The rows getPendingUploads posts: limit caps the batch (the caller's name for it is status).
     */
    fun getByStatus(limit: Int): List<PromoTransactionDetail>

    /**
     * The server (host) id of the header with this local id, or 0 when it has none.
     */
    fun getServerTransactionId(headerId: Long): Long

    /** The local id of a row by its server id (the attachment upload's lookup), 0 when absent. */
    fun getPromoDetailId(hostId: Long): Long
}
