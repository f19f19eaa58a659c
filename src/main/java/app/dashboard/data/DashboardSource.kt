/*
 * Read-only contract for the dashboard's lists, each exposed as LiveData. It covers attendance
 * forms, attendance items and form summaries; inventory-module tasks mapped to AttendanceItem,
 * with inventory narrowed to one tab id; and store-level promo, POP and competitor summaries.
 */
package app.dashboard.data

import androidx.lifecycle.LiveData
import app.cache.model.ActivityItem
import app.model.AttendanceForm
import app.cache.model.FormTransactionSummary
import app.cache.model.StoreTransactionSummary
import app.dashboard.model.AttendanceItem

interface DashboardSource {
    fun getAttendanceStatus(): LiveData<List<AttendanceForm>>
    fun getAttendanceSummaries(): LiveData<List<ActivityItem>>
    fun getDashboardItems(): LiveData<List<FormTransactionSummary>>

    fun getNearExpiryItems(): LiveData<List<AttendanceItem>>
    fun getShareOfShelfItems(): LiveData<List<AttendanceItem>>
    fun getInventoryItems(inventoryTabId: Long): LiveData<List<AttendanceItem>>
    fun getOsaItems(): LiveData<List<AttendanceItem>>

    fun getPopItems(): LiveData<List<StoreTransactionSummary>>
    fun getPromoItems(): LiveData<List<StoreTransactionSummary>>
    fun getCompetitorPromoItems(): LiveData<List<StoreTransactionSummary>>
    fun getPriceSurveyItems(): LiveData<List<AttendanceItem>>
}
