/*
 * Posts POP transaction detail records and writes the server's answer back locally. createRequest
 * passes the body through unchanged. onPosted links each local detail to its server id, then
 * stores the highest transactionId among the results as the detail sync counter.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiPostPopTransactionDetail
import com.peldato.data.remote.model.ApiPostResultDataPopTransactionDetail
import com.peldato.data.remote.model.ApiPostResultPopTransactionDetail

class PopDetailPostTask(
    context: Context,
    database: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    body: List<ApiPostPopTransactionDetail>
) : CachedItemLoader<ApiPostResultDataPopTransactionDetail, ApiPostPopTransactionDetail>(
    context,
    database,
    authToken,
    sponsoredAccess,
    body
) {

    override fun createRequest(
        api: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        body: List<ApiPostPopTransactionDetail>
    ): retrofit2.Call<ApiPostResultDataPopTransactionDetail> {
        return api.postPopTransactionDetails(authToken, sponsoredAccess, body)
    }

    override fun onPosted(result: ApiPostResultDataPopTransactionDetail?) {
        val data = result
        // A null result writes nothing. Each item reads its result by index, so results must hold
        // at least as many entries as items. A null serverId skips the link for that item.
        if (data != null) {
            // Results come back in the same order as the posted items
            items
                .mapIndexed { index, item -> item to data.results()[index].serverId() }
                .forEach { (item, itemId) ->
                    itemId?.let { db.popDetailDao().updateLink(item.localId, it) }
                }

            // A linear scan finds the result with the largest transactionId; ties keep the first
            // one seen. An empty list leaves it null, so no counter is written.
            var maxTransaction: ApiPostResultPopTransactionDetail? = null
            for (i in data.results()) {
                if (maxTransaction == null || maxTransaction.transactionId() < i.transactionId()) {
                    maxTransaction = i
                }
            }

            maxTransaction?.let { db.scheduleSyncBase().setSyncCount("txn_pop_detail", it.transactionId()) }
        }
    }
}
