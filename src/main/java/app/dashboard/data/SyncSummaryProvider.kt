/*
 * Builds the dashboard's list of pending-item counts, one entry per activity type, by querying two
 * local databases: attendance, forms, schedules and messages come from edtrDb, and store-level
 * transactions come from psmDb. Each entry's label is looked up by key in edtrDb's label table,
 * with English text passed alongside. Entries are produced in a fixed order: attendance, OSA, one
 * per inventory area, then the remaining activities. Entries with a zero count are dropped before
 * the list is returned.
 */
package app.dashboard.data

import app.dashboard.model.ActivityCount
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity

/**
 * Implements CountsProvider by reading both databases on every call, with no caching, so each
 * getCounts call runs every query shown below.
 */
class SyncSummaryProvider(
    val edtrDb: PplusDb,
    val psmDb: InventoryModuleDatabase
) : CountsProvider {
    /**
     * Runs many DAO reads in sequence; callers should expect it to block for the duration of those
     * queries.
     */
    override fun getCounts(): List<ActivityCount> {
        // Taken once so all inventory-area entries share the same timestamp; the other entries
        // read the clock separately.
        val now = System.currentTimeMillis()
        // Clock-ins and clock-outs are counted separately and summed, so one in plus one out gives
        // 2.
        val attendanceCount = edtrDb.attendanceDao().getAllIns().size + edtrDb.attendanceDao().getAllOuts().size
        // Transactions are counted once per store and schedule
        val osaCount = psmDb.transactionOsaHeaderDao.getMessageHeaders().distinctBy { it.ownerId to it.cycleId }.size

        // Fall back to a single default inventory tab
        var areaTabs = psmDb.inventoryTabDao().getAllInventoryTabs()
        // With no stored tabs, a single tab with id 1 is used, so the inventory section still
        // yields one area entry. It counts headers whose status query matches id 1.
        if (areaTabs.isEmpty()) {
            areaTabs = listOf(
                InventoryTabEntity(
                    1L,
                    edtrDb.labelDao().getValueByKey("device_inventory_areas", "Inventory"),
                    1,
                    0
                )
            )
        }
        // Mutable because area entries and the remaining activities are appended after these first
        // two.
        val counts = mutableListOf<ActivityCount>(
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 1,
                label = edtrDb.labelDao().getValueByKey("device_attendance", "Attendance"),
                pendingCount = attendanceCount
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 2,
                label = edtrDb.labelDao().getValueByKey("device_osa", "Osa"),
                pendingCount = osaCount
            )
        )

        // One entry per area tab; areaId is set only on these type 3 entries, which lets each area
        // appear as its own row.
        counts += areaTabs.map { tab ->
            val areaCount = psmDb.transactionHeaderDao.getItemsByStatus(tab.id).distinctBy { it.ownerId to it.cycleId }.size
            ActivityCount(
                time = now,
                type = 3,
                label = tab.name,
                pendingCount = areaCount,
                areaId = tab.id
            )
        }

        // Remaining activities
        listOf(
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 4,
                label = edtrDb.labelDao().getValueByKey("device_near_expiry", "Near Expiry"),
                pendingCount = psmDb.transactionNearExpiryHeaderDao().itemsList.distinctBy {
                    // Same owner-and-cycle deduplication as OSA and inventory.
                    it.ownerId to it.cycleId
                }.size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 5,
                label = edtrDb.labelDao().getValueByKey("device_sos", "SOS"),
                pendingCount = psmDb.transactionShareOfShelfHeaderDao().allHeaders.distinctBy {
                    // Share-of-shelf headers are likewise counted once per owner and cycle.
                    it.ownerId to it.cycleId
                }.size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 17,
                label = edtrDb.labelDao().getValueByKey("device_price_survey", "Price Survey"),
                pendingCount = psmDb.transactionPriceSurveyHeaderDao().getUnsentTransactions().distinctBy {
                    // Price survey rows are keyed by storeId rather than ownerId, but the pairing
                    // with cycleId is the same.
                    it.storeId to it.cycleId
                }.size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 6,
                label = edtrDb.labelDao().getValueByKey("device_carried_items", "Not Carried"),
                pendingCount = psmDb.transactionNotCarriedDao().all.distinctBy {
                    // Deduplicated by owner alone, so rows for the same owner in different cycles
                    // count once.
                    it.ownerId
                }.size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 7,
                label = edtrDb.labelDao().getValueByKey("device_attendance_forms", "Attendance Forms"),
                pendingCount = edtrDb.activityQueryDao().getQuestionList().size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 8,
                label = edtrDb.labelDao().getValueByKey("device_forms", "Forms"),
                pendingCount = edtrDb.activityQueryDao().getSummaryList().size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 9,
                label = edtrDb.labelDao().getValueByKey("device_itinerary", "Itinerary"),
                pendingCount = edtrDb.itineraryDao().getAllSchedules().size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 10,
                label = edtrDb.labelDao().getValueByKey("device_schedule", "Schedule"),
                pendingCount = edtrDb.scheduleRequestDao().getAllRequests().size + edtrDb.scheduleRequestDao().getAllSwapRequests().size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 11,
                label = edtrDb.labelDao().getValueByKey("device_leave", "Leave"),
                pendingCount = edtrDb.leaveDao().loadItems().size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 12,
                label = edtrDb.labelDao().getValueByKey("device_messages", "Messages"),
                pendingCount = edtrDb.recipientDao().getRecipientsByLimit(Int.MAX_VALUE).size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 13,
                label = "Activities",
                pendingCount = edtrDb.activityDao().getItemSummaries().size
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 14,
                label = edtrDb.labelDao().getValueByKey("device_promo_execution", "Promo Execution"),
                pendingCount = edtrDb.promoTransactionDao().countPending()
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 15,
                label = edtrDb.labelDao().getValueByKey("device_pop", "Pop"),
                pendingCount = edtrDb.popTransactionDao().getCount()
            ),
            ActivityCount(
                time = System.currentTimeMillis(),
                type = 16,
                label = edtrDb.labelDao().getValueByKey("device_competitor_activities", "Competitor Activity"),
                pendingCount = edtrDb.competitorPromoDao().getCount()
            )
        ).map { counts += it }

        // Only exactly zero counts are removed; order is preserved, so the dashboard shows
        // attendance and OSA first when present.
        return counts.filter { it.pendingCount != 0 }
    }
}
