/*
 * Uploads attendance breaks, each carrying start and end details, as ApiBreakPost payloads built
 * in item order. After a non-null reply, each item that received an id at its index gets that
 * server id as its hostId. Its attendanceId is then passed through the DAO's resolveAttendanceId,
 * and newEntry is set to 0. The accepted items are saved together in one batch.
 */
package app.cache.upload

import android.content.Context
import app.attendance.model.AttendanceBreak
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiBreakPost

class BreakSyncTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    items: List<AttendanceBreak>
) : CachedItemLoader<LongArray, AttendanceBreak>(context, db, authToken, sponsoredAccess, items) {

    override fun createRequest(
        syncPOSTApi: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        items: List<AttendanceBreak>
    ): retrofit2.Call<LongArray> {
        val apiItems = ArrayList<ApiBreakPost>(items.size)
        for (i in items) {
            apiItems.add(
                ApiBreakPost(
                    i.id,
                    i.hostId,
                    i.attendanceId,
                    i.startTime,
                    i.startLocation,
                    i.startLatitude,
                    i.startLongitude,
                    i.startIsMocked,
                    i.startBreakReason,
                    i.startComments,
                    i.startIsServerTime,
                    i.endTime,
                    i.endLocation,
                    i.endLatitude,
                    i.endLongitude,
                    i.endIsMocked,
                    i.endBreakReason,
                    i.endComments,
                    i.endIsServerTime,
                    i.status,
                    i.createdDate,
                    i.modifiedDate
                )
            )
        }
        return syncPOSTApi.postBreaks(authToken, sponsoredAccess, apiItems)
    }

    override fun onPosted(ids: LongArray?) {
        if (ids != null) {
            // Items and ids are paired by position. With items [a, b, c] and ids [10, 20], a gets
            // 10, b gets 20, and c gets null and is left out of the save.
            val itemIdMap = items.mapIndexed { index, item -> item to ids.getOrNull(index) }
            val validItems: MutableList<AttendanceBreak> = mutableListOf()

            for ((item, id) in itemIdMap) {
                if (id != null) {
                    item.hostId = id
                    // The lookup runs for each item before saveBreaks, so the saved batch carries
                    // the resolved attendance id.
                    item.attendanceId = db.attendanceDao().resolveAttendanceId(item.attendanceId)
                    item.newEntry = 0
                    validItems.add(item)
                }
            }
            db.attendanceDao().saveBreaks(validItems)
            // The logged count is items.size, the number submitted, which can be larger than the
            // number saved.
            timber.log.Timber.d("Posted %s breaks", items.size)
        }
    }
}
