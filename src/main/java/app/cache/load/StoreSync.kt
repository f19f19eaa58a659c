/*
 * Downloads one page of stores, reformats each store's createdDate, and reconciles local itinerary
 * and attendance state before updating the store table. A store whose status and storeStatus are
 * both nonzero has its itinerary rows deleted. Any other store has today's breaks and schedule
 * cleared. The saved selected store is also removed if its check-in at that store already has a
 * check-out. After updateAll the task starts an inventory sync and resets two mapping preferences
 * to 0.
 */
package app.cache.load

import android.content.Context
import app.attendance.contract.PageController
import app.attendance.model.Store
import AppPreferences.PreferenceStore
import app.sync.inventory.ProgressListener
import app.sync.task.locator.ApiClientFactory
import app.sync.base.PagedSyncTask
import app.cloud.AppUtils
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.base.GetResponse
import app.util.formatDateDefault
import app.util.toDate

class StoreSync(
    context: Context,
    db: PplusDb,
    private val preferences: PreferenceStore,
    private val timeProvider: PageController,
    authToken: String,
    version: Long,
    sponsoredAccess: Int,
    page: Int,
    tableName: String,
    progressListener: ProgressListener,
    private val limit: Int
) : PagedSyncTask<GetResponse<Store>>(
    context, db, authToken, version, sponsoredAccess, page, tableName, progressListener
) {

    override fun createCall(
        page: Int,
        lastId: Int,
        maxPage: Int,
        count: Int,
        dataVersion: Long,
        lastDetailId: Int
    ): retrofit2.Call<GetResponse<Store>> {
        val apiService = ApiClientFactory.create(context).apiService()
        return apiService.fetchStores(authToken, version, sponsoredAccess, limit, page)
    }

    override fun storeResponse(response: GetResponse<Store>?) {
        if (response != null) {
            val stores = response.data
            if (stores != null) {

                // The date is taken once per page, so every store in the batch is cleared against
                // the same yyyy-MM-dd day.
                val currentDate =
                    timeProvider.currentDate().format("yyyy-MM-dd")
                val apiList = mutableListOf<Store>()
                for (data in stores) {
                    // Server timestamp is converted to ISO format; a value that fails to parse is kept
                    val createdDate = data.createdDate
                    data.createdDate = createdDate.toDate("yyyy-MM-dd HH:mm:ss")
                        ?.formatDateDefault("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: createdDate
                    // Each store is added before the branch, so updateAll receives the whole page
                    // whichever path a store takes.
                    apiList.add(data)
                    // Deletion needs both fields nonzero; for example, status 1 with storeStatus 0
                    // falls into the else branch.
                    if (data.status != 0 && data.storeStatus != 0) {
                        database.itineraryDao().deleteById(data.id)
                    } else {

                        // With no saved selection the default 0L is passed to findInById.
                        val selectedStore = preferences.getLong("SELECTED_STORE_ID", 0L)
                        val storeInTime =
                            database.attendanceDao().findInById(selectedStore)
                        // The selection is only cleared when the saved check-in belongs to the
                        // store currently being processed.
                        if (storeInTime != null && storeInTime.storeId == data.id) {
                            val alreadyOut =
                                database.attendanceDao().findAttendanceOutByIn(storeInTime.id)
                            if (alreadyOut != null) {
                                // Remove if out attendance is already done.
                                timber.log.Timber.i("Removing selected store")
                                preferences.remove("SELECTED_STORE_ID")
                            }
                        }
                        // Breaks and schedule are cleared by store id and the current date string
                        // computed before the loop.
                        database.itineraryDao().clearBreaks(data.id, currentDate)
                        database.itineraryDao().clearSchedule(data.id, currentDate)
                    }
                }
                database.storeDao().updateAll(apiList)

                // Inventory sync and the preference resets run once per page that has a non-null
                // store list.
                AppUtils.syncInventoryItems(context)
                preferences
                    .put("app_form_mapping_v2", 0L)
                preferences
                    .put("app_activity_mapping_v2", 0L)
            }
        }
    }
}
