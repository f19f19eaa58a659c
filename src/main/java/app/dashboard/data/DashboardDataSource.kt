/*
 * Defines the read side of the dashboard. Each method hands back a LiveData stream of one list, so
 * callers observe changes instead of fetching once. Several streams share an element type:
 * AttendanceItem serves five activity kinds and StoreTransactionSummary serves three. Only
 * getActivitiesForStore takes an argument; every other method takes none and leaves any selection
 * to the implementation.
 */
package app.dashboard.data

import androidx.lifecycle.LiveData
import app.cache.model.AttendanceForm2
import app.cache.model.AttendanceRecord2
import app.cache.model.ActivityItemSummary
import app.cache.model.FilterRow
import app.cache.model.FormTransactionSummary
import app.cache.model.Itinerary
import app.cache.model.InventoryItem
import app.cache.model.StoreTransactionSummary
import app.dashboard.model.AttendanceItem

interface DashboardDataSource {
    /**
     * This is the only parameterized query. In the shown implementation, storeId is passed to
     * observeItemsForOwner on the transaction headers.
     */
    fun getActivitiesForStore(storeId: Long): LiveData<List<AttendanceItem>>
    fun getPriceSurveyActivities(): LiveData<List<AttendanceItem>>
    fun getDashboardSummaries(): LiveData<List<AttendanceRecord2>>
    fun getScheduleChangeRequests(): LiveData<List<FilterRow>>
    fun getDashboardAlerts(): LiveData<List<AttendanceForm2>>
    fun getStockEntries(): LiveData<List<Itinerary>>
    fun getActivityRecords(): LiveData<List<ActivityItemSummary>>
    fun getPopTransactions(): LiveData<List<StoreTransactionSummary>>
    fun getShelfEntries(): LiveData<List<FormTransactionSummary>>
    fun getShareOfShelfActivities(): LiveData<List<AttendanceItem>>
    fun getPromoTransactions(): LiveData<List<StoreTransactionSummary>>
    fun getCompetitorActivities(): LiveData<List<StoreTransactionSummary>>
    fun getNearExpiryActivities(): LiveData<List<AttendanceItem>>
    fun getNotCarriedActivities(): LiveData<List<InventoryItem>>
    fun getOsaActivities(): LiveData<List<AttendanceItem>>
}
