/*
 * Uploads competitor promo header transactions and writes the server's answer back into the local
 * table. createRequest wraps the batch in a Retrofit call. onPosted loads the local row for each
 * result by its local id, copies in the server id, the local id and the sequence as version,
 * stamps the modified date from timeProvider, sets status to 3 and saves the row. The largest
 * sequence then becomes the txn_competitor_promo_header sync count.
 */
package app.cache.upload

import android.content.Context
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import app.util.formatDateDefault
import app.attendance.contract.PageController
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransaction
import com.peldato.data.remote.model.ApiPostResultDataCompetitorPromoTransaction
import retrofit2.Call as d

class CompetitorPromoHeaderSync(context: Context, db: PplusDb, authToken: String, sponsoredAccess: Int, items: List<ApiPostCompetitorPromoTransaction>,
                                private val timeProvider: PageController)
    : CachedItemLoader<ApiPostResultDataCompetitorPromoTransaction, ApiPostCompetitorPromoTransaction>(context, db, authToken, sponsoredAccess, items){
    override fun createRequest(syncPOSTApi: SyncApi, authToken: String, sponsoredAccess: Int, items: List<ApiPostCompetitorPromoTransaction>): d<ApiPostResultDataCompetitorPromoTransaction> {
        return syncPOSTApi.postCompetitorPromos(authToken, sponsoredAccess, items)
    }

    override fun onPosted(response: ApiPostResultDataCompetitorPromoTransaction?) {
        response?.let { r ->
            r.results().forEach { res ->
                db.competitorPromoDao().findById(res.localId())!!.apply {
                    hostId = res.serverId()
                    id = res.localId()
                    version = res.sequence().toInt()
                    modifiedDate = timeProvider.first.date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    status = 3
                }.also { db.competitorPromoDao().updateTransaction(it) }
            }
            r.results().maxByOrNull { it.sequence() }?.let { latest -> db.scheduleSyncBase().setSyncCount("txn_competitor_promo_header",latest.sequence()) }
        }
    }
}
