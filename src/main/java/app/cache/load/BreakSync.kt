/*
 * Pulls pages of break records from the server and saves them locally as AttendanceBreak rows.
 * createCall requests one page of limit rows. storeResponse links each break to its local time-in,
 * rewrites its start, end, created and modified timestamps from space-separated to ISO-style form,
 * and inserts the page through the attendance DAO. Unlike the time-out sync, a break keeps the id
 * it arrived with and does no per-row id lookup for itself.
 */
package app.cache.load

import android.content.Context
import app.attendance.model.AttendanceBreak
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiBreakFetch
import com.peldato.pplus2.sync.dto.base.GetResponse

/**
 * Follows the same constructor shape as the other sync tasks. page goes to the base as lastId, and
 * limit is the page size passed to fetchBreaks. createCall ignores every parameter except page.
 */
class BreakSync(
    context:           Context,
    db:                PplusDb,
    authToken:         String,
    version:           Long,
    sponsoredAccess:   Int,
    page:              Int,
    tableName:         String,
    progressListener:  ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<ApiBreakFetch>>(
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
    ): retrofit2.Call<GetResponse<ApiBreakFetch>> =
        ApiClientFactory.forContext(context).service()
            .fetchBreaks(authToken, version,  sponsoredAccess, limit, page)

    // ── Store response ────────────────────────────────────────
    override fun storeResponse(response: GetResponse<ApiBreakFetch>?) {
        // A null reply or null data list skips the insert. Otherwise rows are handled in server
        // order and written in a single call. Before any date work, each break's attendanceId is
        // replaced by the local id that getInId returns for its attendanceHostId, which costs one
        // query per break.
        response?.data?.let { list ->

            val records = list.map { detail ->

                detail.attendanceId = database.attendanceDao().getInId(detail.attendanceHostId)
                // If parsing fails, the original startTime text is stored as it came.
                detail.startTime = detail.startTime
                    .toDate("yyyy-MM-dd HH:mm:ss")
                    ?.let { date -> date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: detail.startTime
                // endTime is nullable, so a null stays null and is stored as null. A present value
                // gets the same rewrite-or-keep treatment as startTime.
                detail.endTime = detail.endTime?.let { endTime ->
                    endTime
                        .toDate("yyyy-MM-dd HH:mm:ss")
                        ?.let { date -> date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: endTime
                }

                // Created and modified dates use the same pattern pair, and each falls back to its
                // original text when parsing fails.
                detail.createdDate = detail.createdDate
                    .toDate("yyyy-MM-dd HH:mm:ss")
                    ?.let { date -> date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: detail.createdDate


                detail.modifiedDate = detail.modifiedDate
                    .toDate("yyyy-MM-dd HH:mm:ss")
                    ?.let { date -> date.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") } ?: detail.modifiedDate

                // attendanceID receives the remapped local id set above, not the server's
                // attendanceHostId. isAttendanceEdited is always 0 for rows from this sync.
                AttendanceBreak(
                    id                = detail.id,
                    hostId            = detail.hostId,
                    attendanceID      = detail.attendanceId,
                    startTime         = detail.startTime,
                    startLongitude    = detail.startLongitude,
                    startLatitude     = detail.startLatitude,
                    startLocation     = detail.startLocation,
                    startIsMocked     = detail.startIsMocked,
                    startBreakReason  = detail.startBreakReason,
                    startComments     = detail.startComments,
                    startIsServerTime = detail.startIsServerTime,
                    endTime           = detail.endTime,
                    endLocation       = detail.endLocation,
                    endLatitude       = detail.endLatitude,
                    endLongitude      = detail.endLongitude,
                    endIsMocked       = detail.endIsMocked,
                    endBreakReason    = detail.endBreakReason,
                    endComments       = detail.endComments,
                    endIsServerTime   = detail.endIsServerTime,
                    status            = detail.status,
                    CreatedDate       = detail.createdDate,
                    ModifiedDate      = detail.modifiedDate,
                    isAttendanceEdited= 0
                )
            }

            // Save breaks
            database.attendanceDao().insertBreaks(records)
        }
    }
}
