package app.cache.dao

import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransactionDetail

interface CompetitorPromoDetailDao {

    fun countByTransaction(id: Long): Long

    /**
     * Takes a detail id and the transaction id to link it to.
     */
    fun updateLink(detailId: Long, transactionId: Long)

    fun insertDetail(detail: CompetitorPromoTransactionDetail): Long

    fun insertAll(details: List<CompetitorPromoTransactionDetail>)

    fun deleteById(id: Long)

    /**
     * limit caps the size of one batch of pending details in API shape.
     */
    fun getPendingApiDetails(limit: Int): List<ApiPostCompetitorPromoTransactionDetail>

    fun findById(id: Long): CompetitorPromoTransactionDetail?

    /**
     * The rows getPendingApiDetails posts: limit caps the batch (the caller's name for it is status).
     */
    fun getByStatus(limit: Int): List<CompetitorPromoTransactionDetail>

    /**
     * The server (host) id of the header with this local id, or 0 when it has none.
     */
    fun getServerTransactionId(headerId: Long): Long

    /** The local id of a row by its server id (the attachment upload's lookup), 0 when absent. */
    fun getCompetitorPromoDetailId(hostId: Long): Long
}
