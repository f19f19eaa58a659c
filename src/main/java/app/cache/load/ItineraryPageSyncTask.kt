/*
 * Downloads one page of itineraries and writes them to the local itinerary table, then tidies each
 * affected store's local schedule. createCall builds the request from the token, version, access
 * flag, limit and requested page. storeResponse maps the server items to Itinerary rows and
 * matches each to a stored row by store id and converted start date. It saves them all in one call
 * and then handles each distinct store: it either deletes by the store's id or clears that store's
 * breaks and schedule for today's date.
 */
package app.cache.load

import android.content.Context
import app.attendance.contract.PageController
import app.attendance.model.Itinerary
import app.sync.base.PagedSyncTask
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.util.DateUtils
import com.peldato.data.cache.PplusDb
import com.peldato.data.remote.model.ApiItinerary
import com.peldato.pplus2.sync.dto.base.GetResponse
import retrofit2.Call as d

internal class ItineraryPageSyncTask(
    context: Context,
    database: PplusDb,
    private val timeProvider: PageController,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<ApiItinerary>>(
    context, database, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    /**
     * Of the parameters, only page reaches the request; lastId, maxPage, count, dataVersion and
     * lastDetailId are unused here.
     */
    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): d<GetResponse<ApiItinerary>> {
        return ApiClientFactory
            .create(context)
            .pageService()
            .getItineraries(authToken, version, sponsoredAccess, limit, page)
    }

    override fun storeResponse(response: GetResponse<ApiItinerary>?) {
        // A null response or null data ends the method with nothing saved or cleared.
        val apiItineraries = response?.data ?: return

        // Each mapped row starts with id 0; the loop below replaces that id when a stored match
        // exists.
        val dbItineraries = apiItineraries.map { apiItinerary ->
            Itinerary(
                0,
                apiItinerary.hostId,
                apiItinerary.storeId,
                apiItinerary.agenda,
                apiItinerary.startDate,
                apiItinerary.cancelReasonId,
                apiItinerary.remarks,
                apiItinerary.cancelRemarks,
                apiItinerary.status,
                apiItinerary.createdDate,
                apiItinerary.modifiedDate,
                0
            )
        }

        val resultList = ArrayList<Itinerary>()

        for (item in dbItineraries) {
            val today = "yyyy-MM-dd HH:mm:ss"
            val updateDate = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

            val convertedStartDate = DateUtils.convertTimestamp(item.startDate, today, updateDate)

            // A stored itinerary counts as the same one when its store id and converted start date
            // both agree.
            val itinerary = database.itineraryDao().findItinerary(item.storeId, convertedStartDate)

            item.apply {
                // With a stored match, the row keeps its local id and its start and created dates
                // come from the stored row, not the server. Without one, the id is 0 (a new row)
                // and the server dates are used.
                if (itinerary != null) {
                    id = itinerary.id
                    startDate = DateUtils.convertTimestamp(itinerary.startDate, today, updateDate)
                    createdDate = DateUtils.convertTimestamp(itinerary.createdDate, today, updateDate)
                    // The modified date comes from the server in both branches.
                    modifiedDate = DateUtils.convertTimestamp(item.modifiedDate, today, updateDate)
                } else {
                    id = 0
                    newEntry = 0
                    startDate = DateUtils.convertTimestamp(item.startDate, today, updateDate)
                    createdDate = DateUtils.convertTimestamp(item.createdDate, today, updateDate)
                    modifiedDate = DateUtils.convertTimestamp(item.modifiedDate, today, updateDate)
                }
            }
            resultList.add(item)
        }

        // All rows of the page are saved together, after every match has been resolved.
        database.itineraryDao().saveSchedules(resultList)

        val today = timeProvider.currentDate().format("yyyy-MM-dd")
        // Each store is handled once: items for stores 5, 5 and 7 give two store lookups.
        val items = dbItineraries.distinctBy { it.storeId }
        items.forEach { itinerary ->
            val store = database.storeDao().getStoreById(itinerary.storeId)
            // Store ids with no local store are skipped.
            if (store != null) {
                // Both status fields must be nonzero for the delete; if either is 0, the store's
                // breaks and schedule are cleared with today's date instead.
                if (store.status != 0 && store.storeStatus != 0) {
                    database.itineraryDao().deleteById(store.id)
                } else {
                    database.itineraryDao().clearBreaks(store.id, today)
                    database.itineraryDao().clearSchedule(store.id, today)
                }
            }
        }
    }
}
