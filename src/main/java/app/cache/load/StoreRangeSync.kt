/*
 * Downloads one page of schedule swap requests and inserts them into the local database.
 * createCall sends the token, version, sponsoredAccess, limit and page, and ignores the other
 * paging arguments. storeResponse does nothing for a null response or null data. Otherwise it
 * rewrites createdDate, modifiedDate, fromDate and toDate from the server format to the ISO
 * pattern. It then inserts the page in a single batch.
 */
package app.cache.load

import android.content.Context
import app.attendance.model.ScheduleSwapRequest
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.sync.base.PagedSyncTask
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import app.util.formatDateDefault
import app.util.toDate

class StoreRangeSync(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<ScheduleSwapRequest>>(
    context, db, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    /**
     * Only page is forwarded from the paging arguments; lastId, maxPage, count, dataVersion and
     * lastDetailId are unused.
     */
    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): retrofit2.Call<GetResponse<ScheduleSwapRequest>> {
        val apiService = ApiClientFactory.create(context).apiService()
        return apiService.fetchScheduleSwaps(
            authToken,
            version,
            sponsoredAccess,
            limit,
            page
        )
    }

    override fun storeResponse(response: GetResponse<ScheduleSwapRequest>?) {
        if (response != null) {
            val requestList = response.data
            if (requestList != null) {
                val apiList = mutableListOf<ScheduleSwapRequest>()
                for (request in requestList) {
                    // Server timestamps are converted to ISO format; values that fail to parse are kept
                    val createdDate = request.createdDate
                    // All four timestamps follow the same rule: a value that parses as yyyy-MM-dd
                    // HH:mm:ss is reformatted, and anything else is written back as it was.
                    request.createdDate = createdDate.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: createdDate
                    val modifiedDate = request.modifiedDate
                    request.modifiedDate = modifiedDate.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: modifiedDate
                    val fromDate = request.fromDate
                    request.fromDate = fromDate.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: fromDate
                    // The model's end field is read through a local named endDate, then replaced
                    // with its reformatted value.
                    val endDate = request.toDate
                    request.toDate = endDate.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: endDate

                    apiList.add(request)
                }

                // The batch is inserted once after the loop, so an empty data list results in an
                // insertAll call with no items.
                database.scheduleSwapDao().insertAll(apiList)
            }
        }
    }
}
