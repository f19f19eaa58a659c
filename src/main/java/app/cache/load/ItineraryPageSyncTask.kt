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

/**
 * Stores one page of itineraries. Both page and limit go straight to getItineraries.
 */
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
     * Of the paging arguments only page is used. lastId, maxPage, count, dataVersion and
     * lastDetailId have no effect here.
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
        // A null response or null data stores nothing and also skips the per-store cleanup below.
        val apiItineraries = response?.data ?: return

        val dbItineraries = apiItineraries.map { apiItinerary ->
            Itinerary(
                id = apiItinerary.id,
                detailId = apiItinerary.detailId,
                storeId = apiItinerary.storeId,
                code = apiItinerary.code,
                title = apiItinerary.title,
                parentId = apiItinerary.parentId,
                subtitle = apiItinerary.subtitle,
                note = apiItinerary.note,
                sortOrder = apiItinerary.sortOrder,
                startDate = apiItinerary.startDate,
                endDate = apiItinerary.endDate,
                syncStatus = 0
            )
        }

        val resultList = ArrayList<Itinerary>()

        for (item in dbItineraries) {
            val today = "yyyy-MM-dd HH:mm:ss"
            val updateDate = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

            val convertedStartDate = DateUtils.convertTimestamp(item.startDate, today, updateDate)

            // The match uses storeId plus the converted start date, so the date must be converted
            // before the lookup.
            val itinerary = database.itineraryDao().findItinerary(item.storeId, convertedStartDate)

            item.apply {
                // With a stored match, detailId takes the stored id and the start and end dates
                // come from the stored row, not the server. Without one, detailId is 0 and the
                // server dates are used.
                if (itinerary != null) {
                    detailId = itinerary.id
                    startDate = DateUtils.convertTimestamp(itinerary.startDate, today, updateDate)
                    endDate = DateUtils.convertTimestamp(itinerary.endDate, today, updateDate)
                    modifiedAt = DateUtils.convertTimestamp(item.modifiedAt, today, updateDate)
                } else {
                    detailId = 0
                    syncStatus = 0
                    startDate = DateUtils.convertTimestamp(item.startDate, today, updateDate)
                    endDate = DateUtils.convertTimestamp(item.endDate, today, updateDate)
                    modifiedAt = DateUtils.convertTimestamp(item.modifiedAt, today, updateDate)
                }
            }
            resultList.add(item)
        }

        // The upsert runs before the cleanup, so the deletes and marks below also reach rows just
        // written.
        database.itineraryDao().upsertItineraries(resultList)

        val today = timeProvider.cur.format("yyyy-MM-dd")
        // One pass per store. Stores missing locally are skipped. When both status and type are
        // nonzero, all of that store's itineraries are deleted. Otherwise they are marked inactive
        // and deleted as of today.
        val items = dbItineraries.distinctBy { it.storeId }
        items.forEach { itinerary ->
            val store = database.storeDao().getStoreById(itinerary.storeId)
            if (store != null) {
                if (store.status != 0 && store.type != 0) {
                    database.itineraryDao().deleteByStoreId(store.id)
                } else {
                    database.itineraryDao().markInactive(store.id, today)
                    database.itineraryDao().markDeleted(store.id, today)
                }
            }
        }
    }
}
