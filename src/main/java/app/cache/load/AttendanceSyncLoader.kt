/*
 * Fetches one page of attendance attachments from the sync API and saves them locally as a paged
 * sync task. createCall builds the request. storeResponse rewrites each attachment's entry id,
 * code and dates in place, then stores the page in one call.
 */
package app.cache.load

import android.content.Context
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.sync.base.PagedSyncTask
import app.attendance.model.AttendanceAttachment
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call
import app.util.DateUtils.formatDateDefault
import app.util.DateUtils.parseDate as toDate

class AttendanceSyncLoader(
    context: Context,
    db: PplusDb,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<AttendanceAttachment>>(
    context, db, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): Call<GetResponse<AttendanceAttachment>> {
        val client = ApiClientFactory.create(context)
        // A new client is built from the context on each call. Of the method's arguments, only
        // page reaches the request, alongside the constructor's limit.
        return client.syncApi().fetchAttendanceAttachments(
            authToken, version, sponsoredAccess, limit, page
        )
    }

    override fun storeResponse(response: GetResponse<AttendanceAttachment>?) {
        // A null response or null data returns here, so nothing is written.
        val attachments = response?.data ?: return
        val conn = database.transactionDao()

        val mapped = mutableListOf<AttendanceAttachment>()
        for (att in attachments) {
            // The table id is narrowed to Int before it is compared with the type ids
            val tableId = att.tableId.toInt().toLong()

            // Branches are tried in order, each looking up a type id by name. A table id that
            // matches none of them leaves entryId as received.
            when (tableId) {
                conn.getTransactionTypeId("txn_attendance_in") ->
                    att.entryId = conn.resolveAttendanceInEntryId(att.entryId)
                conn.getTransactionTypeId("txn_attendance_out") ->
                    att.entryId = conn.resolveAttendanceOutEntryId(att.entryId)
                conn.getTransactionTypeId("txn_activity_item") ->
                    att.entryId = conn.resolveActivityItemEntryId(att.entryId)
            }

            // Every attachment's code is overwritten, whatever the server sent.
            att.code = ""

            val createdDate: String = att.createdDate
            // If toDate cannot read the text, the original string is kept. The quoted T and Z are
            // literal characters in the output pattern.
            att.createdDate = toDate(createdDate, "yyyy-MM-dd HH:mm:ss")?.let {
                formatDateDefault(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } ?: createdDate

            val modifiedDate: String = att.modifiedDate
            att.modifiedDate = toDate(modifiedDate, "yyyy-MM-dd HH:mm:ss")?.let {
                formatDateDefault(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            } ?: modifiedDate

            mapped.add(att)
        }
        // The list holds the same objects, changed in place, in response order.
        conn.saveAttendanceAttachments(mapped)
    }
}
