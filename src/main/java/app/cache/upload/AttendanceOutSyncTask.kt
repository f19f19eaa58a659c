/*
 * Converts pending attendance check-outs into ApiAttendanceOutPost payloads and posts them. On a
 * non-null reply, it hands the items and the returned ids to the DAO, which reports whether the
 * selected store changed. The preference store and timeProvider are used only in onPosted, where
 * they clear the store selection and record the sync time.
 */
package app.cache.upload

import android.content.Context
import app.attendance.contract.PageController
import app.attendance.model.AttendanceOut
import AppPreferences.PreferenceStore
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiAttendanceOutPost

class AttendanceOutSyncTask(
    context: Context,
    db: PplusDb,
    authToken: String,
    sponsoredAccess: Int,
    items: List<AttendanceOut>,
    private val preferences: PreferenceStore,
    private val timeProvider: PageController,
) : CachedItemLoader<LongArray, AttendanceOut>(context, db, authToken, sponsoredAccess, items) {
    override fun createRequest(
        syncPOSTApi: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        items: List<AttendanceOut>
    ): retrofit2.Call<LongArray> {
        // One payload is built per pending entry, in the same order as items, so the list is
        // presized to items.size.
        val apiItemsToPut = ArrayList<ApiAttendanceOutPost>(items.size)
        for (item in items) {
            apiItemsToPut.add(
                ApiAttendanceOutPost(
                    item.id,
                    item.hostId,
                    item.storeId,
                    item.attendanceInId,
                    item.reason,
                    item.comments,
                    item.attendanceType,
                    item.location,
                    item.latitude,
                    item.longitude,
                    item.isMocked,
                    item.status,
                    item.createdDate,
                    item.deviceServerCreatedDate,
                    item.modifiedDate,
                    item.isServerTime,
                    item.computedDistance
                )
            )
        }
        return syncPOSTApi.postAttendanceOut(authToken, sponsoredAccess, apiItemsToPut)
    }

    override fun onPosted(ids: LongArray?) {
        if (ids != null) {
            // -1L is the value passed when no store selection has been saved. When the DAO reports
            // a change, the key is removed so the old selection is not read again.
            val selectedStoreId = preferences.getLong("SELECTED_STORE_ID", -1L)
            val storeChanged =  db.attendanceDao().saveAttendanceOutIds(items, ids, selectedStoreId)

            if (storeChanged){
                preferences.remove("SELECTED_STORE_ID")
            }

            // Update the last sync time.
            preferences.putString(
                "LAST_SYNC_DATE",
                timeProvider.first.format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            )
        }
    }
}
