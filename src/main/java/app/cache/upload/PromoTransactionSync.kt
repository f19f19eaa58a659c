/*
 * Posts promo transactions and writes the server's answer back into the local rows. createRequest
 * builds the call from the held items. onPosted reloads each row named by a result's localId and
 * stores the server id, version and a fresh modified time. It sets status 3, saves the row, and
 * then advances the txn_promo counter.
 */
package app.cache.upload

import android.content.Context
import app.attendance.contract.PageController
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiPostPromoTransaction
import com.peldato.data.remote.model.ApiPostResultDataPromoTransaction
import retrofit2.Call as d
import app.util.formatDateDefault

class PromoTransactionSync(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    items: List<ApiPostPromoTransaction>,
    private val timeProvider: PageController
) : CachedItemLoader<ApiPostResultDataPromoTransaction, ApiPostPromoTransaction>(
    context,
    db,
    authToken,
    sponsoredAccess,
    items
) {
    override fun createRequest(
        syncPOSTApi: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        items: List<ApiPostPromoTransaction>
    ): d<ApiPostResultDataPromoTransaction> {
        return syncPOSTApi.postPromoTransactions(authToken, sponsoredAccess, items)
    }

    override fun onPosted(t: ApiPostResultDataPromoTransaction?) {
        t?.results?.forEach {
            // Each result's localId must name a stored transaction, or the !! throws and later
            // results go unprocessed.
            val transaction = db.promoTransactionDao().getById(it.localId)!!
            transaction.hostId = it.serverId
            transaction.id = it.localId
            transaction.version = it.transactionId
            // The modified time comes from timeProvider.first.date, and the quoted Z in the
            // pattern is printed as text rather than as a zone offset.
            transaction.modifiedDate = formatDateDefault(timeProvider.first.date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            transaction.status = 3
            db.promoTransactionDao().updateTransaction(transaction)
        }
        // Only the largest transactionId is kept, widened to Long for setSyncCount; null or empty
        // results write nothing.
        t?.results?.maxByOrNull { it.transactionId }
            ?.let { db.scheduleSyncBase().setSyncCount("txn_promo", it.transactionId.toLong()) }
    }


}
