/*
 * Pulls pages of reason entries from the server and stores them through the store DAO. The server
 * rows already arrive as ReasonEntity objects. storeResponse therefore only rewrites each
 * createdDate into ISO-style form and inserts those same objects.
 */
package app.cache.load

import android.content.Context
import app.attendance.model.ReasonEntity
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse

/**
 * page is handed to the base as lastId, and limit is the page size passed to fetchReasons.
 * createCall uses only page from its parameters.
 */
class ReasonSync(
    context:           Context,
    db:                PplusDb,
    authToken:         String,
    version:           Long,
    sponsoredAccess:   Int,
    page:              Int,
    tableName:         String,
    progressListener:  ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<ReasonEntity>>(
    context          = context,
    database         = db,
    authToken        = authToken,
    version          = version,
    sponsoredAccess  = sponsoredAccess,
    lastId           = page,
    tableName        = tableName,
    progressListener = progressListener
) {

    // ── API call ──────────────────────────────────────────────
    override fun createCall(
        page:          Int,
        lastId:        Int,
        maxPage:       Int,
        count:         Int,
        dataVersion:   Long,
        lastDetailId:  Int
    ): retrofit2.Call<GetResponse<ReasonEntity>> =
        ApiClientFactory.forContext(context).service()
            .fetchReasons(authToken, version,  sponsoredAccess, limit, page)

    // ── Store response ────────────────────────────────────────
    override fun storeResponse(response: GetResponse<ReasonEntity>?) {
        // A null reply or null data list stores nothing. Only createdDate is converted, keeping
        // the original text when parsing fails, while ids and every other field are saved exactly
        // as received.
        response?.data?.let { list ->

            // modify
            val records = list.map { detail ->


                detail.createdDate = detail.createdDate
                    .toDate("yyyy-MM-dd HH:mm:ss")
                    ?.let { date -> date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: detail.createdDate


                // The mutated input object itself is returned, so records holds the same instances
                // as the reply's list.
                detail
            }

            // Save reasons
            database.storeDao().insertEntries(records)
        }
    }
}
