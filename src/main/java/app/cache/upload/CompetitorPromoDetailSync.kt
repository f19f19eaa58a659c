/*
 * Uploads a batch of competitor promo detail rows and records what the server assigned.
 * createRequest supplies the Retrofit call for the batch, and onPosted uses the nullable result to
 * link local rows to server ids and to save the highest sequence as the
 * txn_competitor_promo_detail sync count.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostResultDataCompetitorPromoTransactionDetail
import retrofit2.Call as d

class CompetitorPromoDetailSync(context: Context, database: PplusDb, authToken: String, sponsoredAccess: Int, body: List<ApiPostCompetitorPromoTransactionDetail>)
    : CachedItemLoader<ApiPostResultDataCompetitorPromoTransactionDetail, ApiPostCompetitorPromoTransactionDetail>(context, database, authToken, sponsoredAccess, body) {
    override fun createRequest(api: SyncApi, authToken: String, sponsoredAccess: Int, body: List<ApiPostCompetitorPromoTransactionDetail>): d<ApiPostResultDataCompetitorPromoTransactionDetail> {
        return api.postCompetitorPromoDetails(authToken, sponsoredAccess, body)
    }

    override fun onPosted(response: ApiPostResultDataCompetitorPromoTransactionDetail?) {
        response?.let {
            // Results are matched to the posted items by position
            items.mapIndexed { index, item -> item to response.results()[index].serverId() }.forEach {
                    (item, serverId) -> serverId?.let { db.competitorPromoDetailDao().updateLink(item.localId, it) }
            }

            // On an empty result list maxByOrNull gives null and the count stays as it was; with
            // sequences 7, 12 and 9 it stores 12.
            response.results().maxByOrNull { it.sequence() }?.run {
                db.scheduleSyncBase().setSyncCount("txn_competitor_promo_detail", this.sequence())
            }
        }
    }
}
