package app.cache.upload

import android.content.Context
import app.attendance.contract.PageController
import app.sync.base2.CachedItemLoader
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
            // Every row is updated and saved one at a time, so a failure midway leaves earlier
            // rows already saved.
            it.a().forEach { txn ->
                val transaction = db.J().i(txn.b())
                transaction.l(txn.a())
                transaction.o(txn.b())
                transaction.p(txn.c())
                // The time is taken from the first timeProvider entry and written with
                // milliseconds and a literal Z suffix.
                transaction.m(r1.h0.f.r(timeProvider.first().currentTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                transaction.n(3)
                db.J().q(transaction)
            }

            // The largest c() is stored, not b(); an empty result returns null and stores nothing.
            val maxId = it.a().maxByOrNull { c -> c.c() }
            maxId?.let { db.y().V("txn_pop_header", it.c()) }
        }
    }
}
