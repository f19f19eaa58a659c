/*
 * Posts promo transaction detail items and records the outcome locally. createRequest builds the
 * call from the items held by CachedItemLoader. onPosted pairs results with items by index, saves
 * each returned serverId under the item's localId, and advances the txn_promo_detail counter.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiPostPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostResultDataPromoTransactionDetail
import retrofit2.Call as d

class PromoDetailSync(
    context: Context,
    database: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    body: List<ApiPostPromoTransactionDetail>
) : CachedItemLoader<ApiPostResultDataPromoTransactionDetail, ApiPostPromoTransactionDetail>(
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
        body: List<ApiPostPromoTransactionDetail>
    ): d<ApiPostResultDataPromoTransactionDetail> {
        return api.postPromoTransactionDetails(authToken, sponsoredAccess, body)
    }

    override fun onPosted(t: ApiPostResultDataPromoTransactionDetail?) {
        if (t != null) {
            // Each uploaded item gets the result at the same position
            getItems().mapIndexed { index, detail: ApiPostPromoTransactionDetail ->
                return@mapIndexed Pair(
                    detail, t.results[index].serverId
                )
            }.filter {
                // Items with no serverId keep their local status, and this filter is what makes
                // the !! below hold.
                return@filter it.second != null
            }.forEach {
                db.promoTransactionDetailDao().updateStatus(it.first.localId, it.second!!)
            }
        }
        // Saves the highest transactionId, so results 4, 9 and 7 store 9; null or empty results
        // store nothing.
        t?.results?.maxByOrNull { it.transactionId }?.let {
            db.scheduleSyncBase().setSyncCount("txn_promo_detail", it.transactionId)
        }

    }
}
