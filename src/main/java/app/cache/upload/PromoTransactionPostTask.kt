/*
 * Posts POP transaction headers and marks each matching local row as synced. createRequest
 * forwards the items unchanged. onPosted looks up each returned result by its local id, copies the
 * server id and version onto the row, stamps the modification time from timeProvider.first, sets
 * status 3 and saves the row. It then stores the highest transactionId as the header sync counter.
 */
package app.cache.upload

import android.content.Context
import app.attendance.contract.PageController
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiPostPopTransaction
import com.peldato.data.remote.model.ApiPostResultDataPopTransaction

class PromoTransactionPostTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    items: List<ApiPostPopTransaction>,
    private val timeProvider: PageController
) : CachedItemLoader<ApiPostResultDataPopTransaction, ApiPostPopTransaction>(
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
        items: List<ApiPostPopTransaction>
    ): retrofit2.Call<ApiPostResultDataPopTransaction> {
        return syncPOSTApi.postPopTransactions(authToken, sponsoredAccess, items)
    }

    override fun onPosted(result: ApiPostResultDataPopTransaction?) {
        (result as ApiPostResultDataPopTransaction?)?.let {
            it.results().forEach { txn ->
                val transaction = db.popTransactionDao().findById(txn.localId())!!
                transaction.hostId = txn.serverId()
                transaction.id = txn.localId()
                // transactionId is narrowed to Int for the version field, while the sync counter
                // below receives it unconverted.
                transaction.version = txn.transactionId().toInt()
                // The pattern yields ISO-8601 text with milliseconds and a literal Z suffix.
                transaction.modifiedDate = timeProvider.first.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                transaction.status = 3
                db.popTransactionDao().updateTransaction(transaction)
            }

            // The largest transactionId() is stored, not localId(); an empty result returns null and stores nothing.
            val maxId = it.results().maxByOrNull { c -> c.transactionId() }
            maxId?.let { db.scheduleSyncBase().setSyncCount("txn_pop_header", it.transactionId()) }
        }
    }
}
