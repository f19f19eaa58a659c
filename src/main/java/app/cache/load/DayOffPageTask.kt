/*
 * Fetches one page of day-off requests from the remote service and caches it in the local
 * database. PagedSyncTask calls createCall to build the request for a page and hands the decoded
 * body to storeResponse. storeResponse rewrites each request's createdDate and endDate into the
 * ISO pattern, then inserts the whole list in one call through the day-off DAO. The page size
 * comes from limit, which is fixed at construction.
 */
package app.cache.load

import android.content.Context
import app.attendance.model.DayOffRequest
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.util.DateUtils.formatDateDefault
import app.util.DateUtils.parseDate as toDate
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call as d
import java.util.Date

class DayOffPageTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int)
    : PagedSyncTask<GetResponse<DayOffRequest>>(context, db, authToken, version, sponsoredAccess, page, tableName, progressListener) {

    /**
     * Only the page parameter is sent; lastId, maxPage, count, dataVersion and lastDetailId are
     * ignored, and the auth token, version and sponsoredAccess come from the base task.
     */
    override fun createCall(
            page: Int,
            lastId: Int,
            maxPage: Int,
            count: Int,
            dataVersion: Long,
            lastDetailId: Int
    ): d<GetResponse<DayOffRequest>> =
            ApiClientFactory.getInstance(context).service()
                    .getDayOffRequests(authToken, version, sponsoredAccess, limit, page)

    override fun storeResponse(response: GetResponse<DayOffRequest>?) {
        // A null response or null data leaves requests null, so nothing is written; an empty data
        // list still reaches insertAll.
        val requests = response?.let {
            val data = response.data
            if (data != null) {
                val requests: MutableList<DayOffRequest> = ArrayList()
                for (request in data) {
                    // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are stored in ISO form
                    var stringDate = request.createdDate
                    // If parsing fails, the original string is kept unchanged rather than cleared.
                    val createdOn: Date? = toDate(stringDate, "yyyy-MM-dd HH:mm:ss")
                    if (createdOn != null) {
                        stringDate = formatDateDefault(createdOn, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    }
                    request.createdDate = stringDate
                    var stringDate2 = request.endDate
                    // A null endDate is stored as null; a non-null one is converted the same way
                    // as createdDate, and kept as received if it does not parse.
                    stringDate = if (stringDate2 != null) {
                        val endDate: Date? = toDate(stringDate2, "yyyy-MM-dd HH:mm:ss")
                        if (endDate != null) {
                            stringDate2 = formatDateDefault(endDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        }
                        stringDate2
                    } else {
                        null
                    }
                    request.endDate = stringDate
                    requests.add(request)
                }
                requests
            } else {
                null
            }
        }
        if (requests != null) {
            // The request objects are changed in place, so the stored rows carry the rewritten
            // date strings.
            database.dayOffRequestDao().insertAll(requests)
        }
    }
}
