/*
 * Fetches one page of attendance-in records and stores them in the local database. storeResponse
 * fills a missing attendance date and reformats the timestamps. It then maps each host id to a
 * local id from pairs loaded once per page, and replaces the stored rows with the page.
 */
package app.cache.load

import android.content.Context
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.sync.base.PagedSyncTask
import app.attendance.model.AttendanceIn
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call
import app.util.DateUtils.formatDateDefault
import app.util.DateUtils.parseDate as toDate

class ItemSyncLoader(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<AttendanceIn>>(
    context, db, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): Call<GetResponse<AttendanceIn>> {
        val client = ApiClientFactory.create(context)
        // The page size is the constructor's limit. The page is the method's page argument.
        return client.syncApi().fetchAttendanceIns(
            authToken, version, sponsoredAccess, limit, page
        )
    }

    override fun storeResponse(response: GetResponse<AttendanceIn>?) {
        val items = response?.data ?: return
        val conn = database
        // The id pairs are read once, before the loop, and shared by every item in the page.
        val idPairs = conn.attendanceInDao().getDetailIdPairs()

        for (item in items) {
            // This reads createdDate before it is rewritten below, so it parses the server's
            // original text. Unreadable text is copied as is.
            if (item.attendanceDate == null) {
                val sourceDate: String = item.createdDate
                item.attendanceDate = toDate(sourceDate, "yyyy-MM-dd HH:mm:ss")
                    ?.let { formatDateDefault(it, "yyyy-MM-dd") } ?: sourceDate
            }
            val createdDate: String = item.createdDate
            item.createdDate = toDate(createdDate, "yyyy-MM-dd HH:mm:ss")
                ?.let { formatDateDefault(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: createdDate
            val modifiedDate: String = item.modifiedDate
            item.modifiedDate = toDate(modifiedDate, "yyyy-MM-dd HH:mm:ss")
                ?.let { formatDateDefault(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: modifiedDate

            // Resolve local detail id from the host id mapping
            val localId = idPairs.firstOrNull { it.hostId == item.hostId }?.id ?: 0L
            item.id = localId
        }
        // All items go to the DAO together after the loop.
        conn.attendanceInDao().replaceAll(items)
    }
}
