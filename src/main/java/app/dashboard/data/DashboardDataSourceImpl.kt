/*
 * Backs the dashboard's LiveData streams with DAOs and the inventory module database. Eight of the
 * fifteen methods return a DAO stream unchanged. The other seven wrap a stream with
 * androidx.lifecycle map, so each emission converts every row into a dashboard model. Most of
 * these add a store name and cycle text looked up synchronously through psmDb; schedule requests
 * instead get a display title built from a second request lookup. Lookups that find nothing fall
 * back: store names to "Unknown Store", and cycle text to a row date when one is passed, then to
 * "Unknown Cycle".
 */
package app.dashboard.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.attendance.notify.WorkScheduleProvider
import app.cache.dao.ActivityDao
import app.cache.dao.ActivityQueryDao
import app.cache.dao.CompetitorPromoDao
import app.cache.dao.PopTransactionDao
import app.cache.dao.PromoTransactionDao
import app.cache.dao.SyncableDao
import app.cache.model.ActivityItemSummary
import app.cache.model.AttendanceForm2
import app.cache.model.AttendanceRecord2
import app.cache.model.FilterRow
import app.cache.model.FormTransactionSummary
import app.cache.model.InventoryItem
import app.cache.model.Itinerary
import app.cache.model.StoreTransactionSummary
import app.dashboard.model.AttendanceItem
import app.util.formatDateDefault
import app.util.toDate
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * workScheduleValidator supplies only today's date string for the schedule filter.
 * scheduleRequestDao is read synchronously inside that mapping. psmDb serves both the header
 * streams and the per-row owner, cycle and item lookups.
 */
class DashboardDataSourceImpl(
    private val dashboardDao: ActivityQueryDao,
    private val scheduleRequestDao: SyncableDao,
    private val psmDb: InventoryModuleDatabase,
    private val activitiesDao: ActivityDao, // For activity records
    private val promoTxnDao: PromoTransactionDao, // For promo transactions
    private val popTxnDao: PopTransactionDao,
    private val competitorActivityTxnDao: CompetitorPromoDao,
    private val workScheduleValidator : WorkScheduleProvider
) : DashboardDataSource {

    /**
     * Rows from observeItemsForOwner(storeId) become AttendanceItems. A null cycleId turns into
     * attendanceId -1, and name and timeStamp fall back to the row's transactionDate when their
     * cycle lookup is null. Each row costs one owner query and two cycle queries (getCodeOrNull
     * for name, getCodeById for timeStamp), repeated on every emission.
     */
    override fun getActivitiesForStore(storeId: Long): LiveData<List<AttendanceItem>> {
        // Using PSM database for activities
        return psmDb.transactionHeaderDao.observeItemsForOwner(storeId).map { list ->
            val grouped: List<AttendanceItem> =  list.map { act ->
                    AttendanceItem(
                        id = act.id,
                        inventoryTypeId = act.inventoryTypeId,
                        attendanceId = act.cycleId ?: -1,
                        storeId = act.ownerId,
                        name = getCycleDescriptionDefault(act.cycleId, act.transactionDate),
                        fragmentName = getStoreName(act.ownerId),
                        timeStamp = getCycleDateDefault(act.cycleId, act.transactionDate)
                    )
                }
            grouped
        }
    }

    /**
     * Price-survey headers carry a nullable storeId. It is copied as is into storeId, but a null
     * is looked up as 0, so the name shows "Unknown Store" unless an owner with id 0 exists. No
     * date is passed to the cycle helpers, so a missing cycle reads "Unknown Cycle" in both name
     * and timeStamp.
     */
    override fun getPriceSurveyActivities(): LiveData<List<AttendanceItem>> {
        // Using PSM database for price survey activities
        return psmDb.transactionPriceSurveyHeaderDao().observeHeaders().map { list ->
            list.map { act ->
                AttendanceItem(
                    id = act.id,
                    inventoryTypeId = -1,
                    attendanceId = act.cycleId ?: -1,
                    storeId = act.storeId,
                    name = getCycleDescriptionDefault(act.cycleId),
                    fragmentName = getStoreName(act.storeId ?: 0L),
                    timeStamp = getCycleDateDefault(act.cycleId)
                )
            }
        }
    }

    /**
     * Returned unchanged from the DAO. getDashboardAlerts, getStockEntries, getActivityRecords,
     * getPopTransactions, getShelfEntries, getPromoTransactions and getCompetitorActivities do the
     * same with their own DAOs.
     */
    override fun getDashboardSummaries(): LiveData<List<AttendanceRecord2>> {
        return dashboardDao.observePromos()
    }

    /**
     * Builds each row's display title from isChangeSchedule. A value of 0 means a swap, shown as
     * its two dates joined by "<->". A value of 1 means a change request, shown as one date or a
     * start-to-end range. Any other value reuses the row's own title. Every date string is parsed
     * with the ISO-like pattern and shown as "MMM dd, yyyy"; if parsing or formatting yields null,
     * the raw text is shown instead.
     */
    override fun getScheduleChangeRequests(): LiveData<List<FilterRow>> {
        // Today is read once per call, so the filter stays fixed at that date for the life of the
        // returned stream, even across midnight.
        val today = workScheduleValidator.formatCurrentTime("yyyy-MM-dd")
        // Rows are mutated in place and the same objects re-emitted. The swap and change branches
        // query scheduleRequestDao synchronously once per row on each emission.
        return dashboardDao.observeByFilter(today).map { list ->
            list.map { schedule ->
                when (schedule.isChangeSchedule) {
                    0 -> { // Swap schedule requests
                        val work = scheduleRequestDao.getSwapRequestById(schedule.id)
                        schedule.title =
                            "${work.fromDate.let { it.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.formatDateDefault("MMM dd, yyyy") ?: it }} " +
                                    "<-> ${work.toDate.let { it.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.formatDateDefault("MMM dd, yyyy") ?: it }}"
                    }
                    1 -> { // Change schedule requests
                        val workRequest = scheduleRequestDao.getRequestById(schedule.id)
                        // A missing endDate gives a single formatted start date.
                        val status = if (workRequest.endDate == null) {
                            val date = workRequest.startDate.let {
                                it.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.formatDateDefault("MMM dd, yyyy") ?: it
                            }
                            date
                        } else {
                            // The check compares raw strings before formatting. Two timestamps on
                            // the same day with different times therefore still print as a range
                            // whose halves look alike, while equal strings print one date.
                            if (workRequest.startDate != workRequest.endDate) {
                                "${
                                    workRequest.startDate.let {
                                        it.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                            ?.formatDateDefault("MMM dd, yyyy") ?: it
                                    }
                                } - ${
                                    workRequest.endDate!!.let {
                                        it.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                            ?.formatDateDefault("MMM dd, yyyy") ?: it
                                    }
                                }"
                            } else {
                                val date = workRequest.startDate.let {
                                    it.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                        ?.formatDateDefault("MMM dd, yyyy") ?: it
                                }
                                date
                            }
                        }
                        schedule.title = status
                    }
                    else -> {
                        // Other requests show their own time in display format
                        val time: String = schedule.title ?: ""
                        // A null title becomes an empty string first, so the resulting title is
                        // always non-null; text that does not parse stays as it was.
                        val status = time.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            ?.formatDateDefault("MMM dd, yyyy") ?: time
                        schedule.title = status
                    }
                }
                schedule
            }
        }
    }

    override fun getDashboardAlerts(): LiveData<List<AttendanceForm2>> {
        return dashboardDao.observeQuestions()
    }

    override fun getStockEntries(): LiveData<List<Itinerary>> {
        return dashboardDao.observeTypes()
    }

    override fun getActivityRecords(): LiveData<List<ActivityItemSummary>> {
        return activitiesDao.observeItemSummaries()
    }

    override fun getPopTransactions(): LiveData<List<StoreTransactionSummary>> {
        return popTxnDao.observeAll()
    }

    override fun getShelfEntries(): LiveData<List<FormTransactionSummary>> {
        return dashboardDao.observeSummaryList()
    }

    /**
     * Unlike the other header mappers, cycleId is copied into attendanceId with no -1 default. The
     * cycle helpers get no date, so a missing cycle shows "Unknown Cycle".
     */
    override fun getShareOfShelfActivities(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionShareOfShelfHeaderDao().getActivity().map { list ->
            list.map { act ->
                AttendanceItem(
                    id = act.id,
                    inventoryTypeId = -1,
                    attendanceId = act.cycleId,
                    storeId = act.ownerId,
                    name = getCycleDescriptionDefault(act.cycleId),
                    fragmentName = getStoreName(act.ownerId),
                    timeStamp = getCycleDateDefault(act.cycleId)
                )
            }
        }
    }

    override fun getPromoTransactions(): LiveData<List<StoreTransactionSummary>> {
        return promoTxnDao.observeSummaries()
    }

    override fun getCompetitorActivities(): LiveData<List<StoreTransactionSummary>> {
        return competitorActivityTxnDao.observeSummaries()
    }

    /**
     * Same shape as the price-survey mapper, but ownerId is used directly for both storeId and the
     * name lookup, and a null cycleId becomes -1. No date fallback is passed.
     */
    override fun getNearExpiryActivities(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionNearExpiryHeaderDao().observeItems().map { list ->
            list.map { act ->
                AttendanceItem(
                    id = act.id,
                    inventoryTypeId = -1,
                    attendanceId = act.cycleId ?: -1,
                    storeId = act.ownerId,
                    name = getCycleDescriptionDefault(act.cycleId),
                    fragmentName = getStoreName(act.ownerId),
                    timeStamp = getCycleDateDefault(act.cycleId)
                )
            }
        }
    }

    /**
     * Each column feeds a differently named field: userId into itemId, itemId into salesmanName,
     * isNotCarried into name, and ownerId into modifiedBy. itemName comes from a per-row
     * findItemName(itemId) lookup and fragmentName from the owner name, both repeated on every
     * emission.
     */
    override fun getNotCarriedActivities(): LiveData<List<InventoryItem>> {
        return psmDb.transactionNotCarriedDao().observeAll().map { list ->
            list.map { act ->
                InventoryItem(
                    id = act.id,
                    itemId = act.userId,
                    salesmanName = act.itemId,
                    name = act.isNotCarried,
                    modifiedBy = act.ownerId,
                    fragmentName = getStoreName(act.ownerId),
                    itemName = psmDb.inventoryItemDao().findItemName(act.itemId),
                    deviceModifiedBy = act.deviceModifiedBy,
                    deviceModifiedDatetime =act.deviceModifiedDatetime,
                    deviceCreatedDatetime = act.deviceCreatedDatetime
                )
            }
        }
    }

    /**
     * Works like getActivitiesForStore, but dateCreated is the fallback for name and timeStamp
     * when the cycle lookup returns null, and inventoryTypeId is fixed at -1.
     */
    override fun getOsaActivities(): LiveData<List<AttendanceItem>> {
        return psmDb.transactionOsaHeaderDao.getMessages().map { list ->
            list.map { act ->
                AttendanceItem(
                    id = act.id,
                    inventoryTypeId = -1,
                    attendanceId = act.cycleId ?: -1,
                    storeId = act.ownerId,
                    name = getCycleDescriptionDefault(act.cycleId, act.dateCreated),
                    fragmentName = getStoreName(act.ownerId),
                    timeStamp = getCycleDateDefault(act.cycleId, act.dateCreated)
                )
            }
        }
    }

    /**
     * A null from getNameById becomes "Unknown Store"; the lookup runs once for each mapped row.
     */
    private fun getStoreName(storeId: Long): String =
        psmDb.ownerDao.getNameById(storeId) ?: "Unknown Store"

    /**
     * Helper to get cycle description with database lookup or fallback
     */
    fun getCycleDescriptionDefault(cycleId: Long?, date: String? = null): String =
        psmDb.cycleDao().getCodeOrNull(cycleId) ?: date ?: "Unknown Cycle"

    /**
     * Helper to get cycle date with database lookup or fallback
     */
    fun getCycleDateDefault(cycleId: Long?, date: String? = null): String =
        psmDb.cycleDao().getCodeById(cycleId) ?: date ?: "Unknown Cycle"
}
