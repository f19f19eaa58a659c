/*
 * Pulls pages of time-out attendance records from the server and saves them in the local
 * attendance table. createCall builds the request for one page, and storeResponse turns the
 * decoded reply into stored rows. Each server row gets a local id looked up by its hostId and has
 * its two timestamps rewritten from space-separated form to ISO-style form. Its time-in reference
 * is remapped to a local id, and the row is then copied into an AttendanceOut, with the whole page
 * inserted in one batch.
 */
package app.cache.load

import android.content.Context
import app.attendance.model.AttendanceOut
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiAttendanceOutFetch
import com.peldato.pplus2.sync.dto.base.GetResponse

/**
 * The constructor's page is handed to the base class as lastId, while limit is kept here as the
 * page size sent with every fetch. Of the createCall parameters only page is forwarded, and
 * lastId, maxPage, count, dataVersion and lastDetailId are ignored.
 */
class AttendanceOutSync(
    context:           Context,
    db:                PplusDb,
    authToken:         String,
    version:           Long,
    sponsoredAccess:   Int,
    page:              Int,
    tableName:         String,
    progressListener:  ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<ApiAttendanceOutFetch>>(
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
    ): retrofit2.Call<GetResponse<ApiAttendanceOutFetch>> =
        ApiClientFactory.forContext(context).service()
            .fetchAttendanceOuts(authToken, version, sponsoredAccess, limit, page)

    // ── Store response ────────────────────────────────────────
    override fun storeResponse(response: GetResponse<ApiAttendanceOutFetch>?) {
        // A null reply or null data list stores nothing, while an empty list still reaches
        // insertAttendanceOuts with no records. Pending items are read once before the loop, so
        // each row's time-in lookup searches that in-memory list instead of querying again.
        response?.data?.let { list ->

            val allAttendanceOuts = database.attendanceDao().getAllPendingItems()

            // Each server row is mutated in place before being copied. getOutId is still one query
            // per row, keyed by the row's server hostId.
            val records = list.map { detail ->

                detail.id = database.attendanceDao().getOutId(detail.hostId)

                // A value matching the space-separated pattern (year-month-day hour:minute:second)
                // is written back with a T separator, milliseconds and a literal quoted Z. If
                // toDate returns null, the original string is kept, so unparseable text passes
                // through unchanged.
                detail.createdDate = detail.createdDate
                    .toDate("yyyy-MM-dd HH:mm:ss")
                    ?.let { it.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: detail.createdDate

                // Same conversion and same fallback to the original text as createdDate.
                detail.modifiedDate = detail.modifiedDate
                    .toDate("yyyy-MM-dd HH:mm:ss")
                    ?.let { it.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: detail.modifiedDate

                // The server's time-in id becomes the local one (0 when that time-in isn't here)
                detail.attendanceInId =
                    allAttendanceOuts.find { it.hostId == detail.attendanceInId }?.localId ?: 0L

                // isAttendanceEdited is always 0 for rows written by this sync. Every other field
                // comes from the adjusted server row, so id and attendanceInId hold the local
                // values set above.
                AttendanceOut(
                    id                = detail.id,
                    hostId            = detail.hostId,
                    attendanceInId    = detail.attendanceInId,
                    status            = detail.status,
                    storeId           = detail.storeId,
                    comments          = detail.comments,
                    isServerTime      = detail.isServerTime,
                    isMocked          = detail.isMocked,
                    Latitude          = detail.latitude,
                    Longitude         = detail.longitude,
                    CreatedDate       = detail.createdDate,
                    ModifiedDate      = detail.modifiedDate,
                    computedDistance  = detail.computedDistance,
                    reason            = detail.reason,
                    attendanceType    = detail.attendanceType,
                    location          = detail.location,
                    isAttendanceEdited= 0


                )
            }

            // Save attendanceOut
            database.attendanceDao().insertAttendanceOuts(records)
        }
    }
}
