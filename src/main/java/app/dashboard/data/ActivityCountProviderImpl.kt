/*
 * Builds the dashboard's list of pending-work counters in one synchronous pass over two databases.
 * Attendance, form, promo, POP and competitor figures come from PplusDb DAOs. OSA, near-expiry,
 * share-of-shelf, price-survey and per-tab inventory figures come from InventoryModuleDatabase
 * headers, collapsed to one per cycle and owner or store. Every entry shares one timestamp and
 * takes its label from a setting with a built-in default. Entries with a zero count are dropped
 * before the list is returned.
 */
package app.dashboard.data

import app.dashboard.model.ActivityCount
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.InventoryTabEntity

class ActivityCountProviderImpl(
    private val edtrDb: PplusDb,
    private val psmDb: InventoryModuleDatabase
) : CountsSource {
    override fun getCounts(): List<ActivityCount> {
        val totalCount = mutableListOf<ActivityCount>()
        // Read once so every entry built by this call carries the same time.
        val timestamp = System.currentTimeMillis()

        // With no latest attendance-in record the id falls back to 0, and the two per-activity
        // queries below run with that id.
        val currentUserId = edtrDb.attendanceDao().latestAttendanceIn?.id ?: 0L
        val attendanceCount = edtrDb.activityQueryDao().getItemsByActivity(currentUserId).size
        val activityCount = edtrDb.activityQueryDao().getAllSummaries().size
        val attendanceSubmittedCount = edtrDb.activityQueryDao().getFieldsByActivity(currentUserId).size

        // Headers are counted once per cycle and owner
        val osaSeen = mutableSetOf<Pair<Long?, Long?>>()
        // The filter keeps a header only when its (cycleId, ownerId) pair is added to the set for
        // the first time. For example, headers (1,5), (1,5) and (2,5) give a count of 2. Null ids
        // form keys like any other value.
        val osaDeduped = psmDb.transactionOsaHeaderDao.getOpenHeaders().filter { osaSeen.add(it.cycleId to it.ownerId) }
        val osaCount = osaDeduped.size

        val nearExpirySeen = mutableSetOf<Pair<Long?, Long?>>()
        val nearExpiryDeduped = psmDb.transactionNearExpiryHeaderDao().unsyncedItems.filter { nearExpirySeen.add(it.cycleId to it.ownerId) }
        val nearExpiryCount = nearExpiryDeduped.size
        val shareOfShelfSeen = mutableSetOf<Pair<Long?, Long?>>()
        val shareOfShelfDeduped = psmDb.transactionShareOfShelfHeaderDao().openHeaders.filter { shareOfShelfSeen.add(it.cycleId to it.ownerId) }
        val shareOfShelfCount = shareOfShelfDeduped.size
        val promoCount = edtrDb.promoTransactionDao().countAll()
        val popCount = edtrDb.popTransactionDao().countAll()
        val competitorCount = edtrDb.competitorPromoDao().countAll()
        val priceSurveySeen = mutableSetOf<Pair<Long?, Long?>>()
        // Price-survey headers are grouped by cycle and storeId rather than by ownerId.
        val priceSurveyDeduped = psmDb.transactionPriceSurveyHeaderDao().getHeaderList().filter { priceSurveySeen.add(it.cycleId to it.storeId) }
        val priceSurveyCount = priceSurveyDeduped.size

        // The second argument is the dashboard item type code
        totalCount.add(
            ActivityCount(
                timestamp,
                1,
                "Activities",
                attendanceCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                2,
                edtrDb.settingDao().getSettingString("device_forms", "Forms"),
                activityCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                3,
                edtrDb.settingDao().getSettingString("device_attendance_forms", "Attendance Forms"),
                attendanceSubmittedCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                4,
                edtrDb.settingDao().getSettingString("device_osa", "OSA"),
                osaCount
            )
        )
        // Add each tab as a separate item
        var tabs = psmDb.inventoryTabDao().getAllInventoryTabs()
        // When the inventory module has no tabs, a single tab with id 1 and a settings-based label
        // is used, so inventory headers filed under tab 1 are still counted.
        if (tabs.isEmpty()) {
            tabs = listOf(
                InventoryTabEntity(
                    1L,
                    edtrDb.settingDao().getSettingString("device_inventory_areas", "Inventory"),
                    1,
                    0
                )
            ) // fallback
        }
        tabs.forEach { tab ->
            val tabId = tab.id
            // A fresh set per tab means a cycle and owner pair that appears in two tabs is counted
            // in both tab entries.
            val inventorySeen = mutableSetOf<Pair<Long?, Long?>>()
            val tabHeaders = psmDb.transactionHeaderDao.getHeadersByInventoryTab(tabId)
            val tabDeduped = tabHeaders.filter { inventorySeen.add(it.cycleId to it.ownerId) }
            val count = tabDeduped.size
            // Each tab yields its own type-5 entry carrying the tab id, so the list can hold
            // several type-5 items.
            totalCount.add(
                ActivityCount(
                    timestamp,
                    5,
                    tab.name,
                    count,
                    tabId
                )
            )
        }
        totalCount.add(
            ActivityCount(
                timestamp,
                6,
                edtrDb.settingDao().getSettingString("device_near_expiry", "Near Expiry"),
                nearExpiryCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                7,
                edtrDb.settingDao().getSettingString("device_sos", "SOS"),
                shareOfShelfCount
            )
        )
        // Entries are returned in insertion order, so price survey (type 11) sits before promo
        // execution (type 8).
        totalCount.add(
            ActivityCount(
                timestamp,
                11,
                edtrDb.settingDao().getSettingString("device_price_survey", "Price Survey"),
                priceSurveyCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                8,
                edtrDb.settingDao().getSettingString("device_promo_execution", "Promo Execution"),
                promoCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                9,
                edtrDb.settingDao().getSettingString("device_pop", "Pop"),
                popCount
            )
        )
        totalCount.add(
            ActivityCount(
                timestamp,
                10,
                edtrDb.settingDao().getSettingString("device_competitor_activities", "Competitor Activity"),
                competitorCount
            )
        )
        // Categories with a pendingCount of exactly zero are removed; when nothing is pending the
        // result is an empty list.
        return totalCount.filter { it.pendingCount != 0 }
    }
}
