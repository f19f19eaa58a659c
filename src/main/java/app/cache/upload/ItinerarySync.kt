/*
 * Uploads itineraries and marks them as synced. createRequest converts each Itinerary into an
 * ApiItinerary field by field and posts the list. onPosted pairs the returned server ids with the
 * items, clears their new-entry flag, saves them through saveSchedules and raises the
 * txn_itinerary sync count.
 */
package app.cache.upload

import android.content.Context
import app.attendance.model.Itinerary
import app.sync.base.CachedItemLoader
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiItinerary
import retrofit2.Call as d

class ItinerarySync(context: Context, db: PplusDb, authToken: String, sponsoredAccess: Int, items: List<Itinerary>)
    : CachedItemLoader<LongArray, Itinerary>(context, db, authToken, sponsoredAccess, items) {

    override fun createRequest(syncPOSTApi: SyncApi, authToken: String, sponsoredAccess: Int, items: List<Itinerary>): d<LongArray> {
        return syncPOSTApi.postItineraries(authToken, sponsoredAccess, items.map {
            ApiItinerary(it.id, it.hostId, it.storeId, it.agenda, it.startDate, it.cancelReasonId,
                    it.remarks, it.cancelRemarks, it.status, it.createdDate, it.modifiedDate)
        })
    }

    override fun onPosted(response: LongArray?) {
        response?.let {
            // Server ids come back in the order the itineraries were posted
            val ids = response.iterator()
            // ids.next() throws if the array holds fewer ids than there are items, and any extra
            // ids are ignored.
            items.forEach { ds ->
                ds.setHostId(ids.next())
                ds.setNewEntry(0)
            }
            db.itineraryDao().saveSchedules(items)
            val last = db.scheduleSyncBase().getSyncCount("txn_itinerary")
            // The count rises by one for each successful batch rather than taking a server
            // sequence, so 4 becomes 5.
            db.scheduleSyncBase().setSyncCount("txn_itinerary", last + 1)
            timber.log.Timber.d("Posted ${items.size} itineraries")
        }
    }

}
