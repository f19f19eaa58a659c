package app.cache.dao

import androidx.lifecycle.LiveData
import app.cache.model.PromoMaterialTransactionModel
import com.peldato.data.cache.room.model.PopTransactionDetail
import com.peldato.data.remote.model.ApiPostPopTransactionDetail

interface PopTransactionDetailDao {

    /**
     * The LiveData form is for observers; getByTransaction returns the current list once.
     */
    fun observeByTransaction(headerId: Long): LiveData<List<PopTransactionDetail>>

    fun getByTransaction(transactionId: Long): List<PopTransactionDetail>

    fun findById(id: Long): PopTransactionDetail?

    fun getAllByHeader(headerId: Long): List<PopTransactionDetail>

    fun existsByCode(id: Long, code: String): Boolean

    fun hasValue(id: Long, value: String): Boolean

    fun countByTransaction(transactionId: Long): Long

    fun updateLink(detailId: Long, transactionId: Long)

    /**
     * quantity is passed as a String, not a number.
     */
    fun getReportRows(headerId: Long, id: Long, quantity: String): List<PromoMaterialTransactionModel>

    fun insertDetail(detail: PopTransactionDetail): Long

    fun insertAll(details: List<PopTransactionDetail>)

    fun deleteById(id: Long)

    /**
     * limit caps the size of one batch of pending details in API shape.
     */
    fun getPendingApiDetails(limit: Int): List<ApiPostPopTransactionDetail>

    /**
     * The rows getPendingApiDetails posts: limit caps the batch (the caller's name for it is status).
     */
    fun getByStatus(limit: Int): List<PopTransactionDetail>

    /**
     * The server (host) id of the header with this local id, or 0 when it has none.
     */
    fun getServerTransactionId(headerId: Long): Long

    /** The local id of a row by its server id (the attachment upload's lookup), 0 when absent. */
    fun getPopDetailId(hostId: Long): Long
}
