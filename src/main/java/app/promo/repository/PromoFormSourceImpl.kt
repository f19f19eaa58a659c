package app.promo.repository

import app.attendance.contract.PageController
import app.cache.dao.PromoDao
import app.cache.dao.PromoItemMapDao
import app.inventory.dao.InventoryItemDao
import app.inventory.dao.ItemOwnerMappingDao
import app.promo.info.PromoInfoItem
import app.attendance.model.AttendanceType
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * Encapsulates database access for promotional forms, reading *active*
 * promos from Room.
 *
 * We:
 * 1) Fetch all promos valid for “today” via [PromoDao.findActiveByStoreAndDate].
 * 2) Map each promo's countByPromoId value to its rule type.
 * 3) Build a [PromoInfoItem] per promo.
 */
class PromoFormSourceImpl(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController
) : PromoFormSource {
    // ─── DAOs for promo + inventory ───────────────────────────────────────────────
    private val promoDao: PromoDao = db.promoDao()
    /**
     * itemDao and itemLookupDao both come from invDb.itemDao(); itemDao serves label lookups and
     * itemLookupDao the id filtering.
     */
    private val promoRuleDao: PromoItemMapDao = db.promoItemMapDao()
    private val itemDao: InventoryItemDao = invDb.inventoryItemDao()

    private   val inventoryDao: ItemOwnerMappingDao = invDb.itemOwnerMappingDao()
    private val itemLookupDao: InventoryItemDao = invDb.inventoryItemDao()

    /**
     * Returns only those promo‐forms that are active today AND have a valid matching list.
     *
     * Steps:
     *   - Read `todayDate` from [timeProvider] (format "yyyy-MM-dd").
     *   - Call [PromoDao.findActiveByStoreAndDate] => list of promo entities.
     *   - For each promo, read its rule type with [PromoItemMapDao.countByPromoId]
     *     and count its items found in the store.
     *   - If matchedCount <= 0, ignore that promo entirely.
     *   - Otherwise build a [PromoInfoItem].
     */
    override fun getPromoForms(storeId: Long): List<PromoInfoItem> {
        val resultList = mutableListOf<PromoInfoItem>()

        // 1) Today's date, formatted as "yyyy-MM-dd"
        val todayDate = formatDateDefault(timeProvider.now().date, "yyyy-MM-dd")

        // The null check below handles a DAO that returns no list; in that case the result is an
        // empty list.
        val activeAssignments = promoDao.findActiveByStoreAndDate(storeId, todayDate)

        if (activeAssignments != null) {
            // The filter keeps a promo only when its rule type's store count is above zero;
            // unknown rule types are dropped.
            activeAssignments.filter { promo ->
                val itemCount = promoRuleDao.countByPromoId(promo.id)
                // The countByPromoId value is passed to getItemIdsByPromo and also read as the
                // rule type through AttendanceType.fromValue.
                val itemIds = promoRuleDao.getItemIdsByPromo(promo.id, itemCount)

                // CODE counts the list ids in the store directly; ACTIVE and CATEGORY first narrow
                // the ids through filterActiveItemIds or filterItemIds.
                when (AttendanceType.fromValue(itemCount)) {
                    AttendanceType.STORE_SPECIFIC_ITEMS -> {
                        inventoryDao.countIdsIn(storeId, itemIds) > 0
                    }

                    AttendanceType.ALL_ACTIVE_STORE_ITEMS -> {
                        val count = inventoryDao.countIdsIn(
                            storeId,
                            itemLookupDao.filterActiveItemIds(itemIds)
                        )
                        count > 0
                    }
                    AttendanceType.ALL_STORE_ITEMS -> {
                        val count = inventoryDao.countIdsIn(
                            storeId,
                            itemLookupDao.filterItemIds(itemIds)
                        )
                        count > 0
                    }
                    else -> false
                }
            }.forEach { promo ->
                // a) Fetch the basic summary.
                val summary = promoDao.getSummary(promo.id)

                // b) Read the rule type and the item ids of this promo’s list
                val itemCount = promoRuleDao.countByPromoId(promo.id)
                // The rule type and ids are read again here, so each kept promo runs its store
                // count query twice.
                val itemIds = promoRuleDao.getItemIdsByPromo(promo.id, itemCount)

                // These branches must match the filter branches above; unknown rule types give 0
                // and are skipped below.
                val matchedCount: Int = when (AttendanceType.fromValue(itemCount)) {
                    AttendanceType.STORE_SPECIFIC_ITEMS -> {
                        inventoryDao.countIdsIn(storeId, itemIds)
                    }

                    AttendanceType.ALL_ACTIVE_STORE_ITEMS -> {
                        val count = inventoryDao.countIdsIn(
                            storeId,
                            itemLookupDao.filterActiveItemIds(itemIds)
                        )
                        count
                    }

                    AttendanceType.ALL_STORE_ITEMS -> {
                        val count = inventoryDao.countIdsIn(
                            storeId,
                            itemLookupDao.filterItemIds(itemIds)
                        )
                        count
                    }

                    else -> 0
                }

                // c) If there are no matches, ignore
                if (matchedCount <= 0) return@forEach

                // d) Build PromoInfoItem with actual matchedCount
                summary.itemCount = matchedCount
                resultList.add(
                    PromoInfoItem(
                        summary.id,
                        summary.name.orEmpty(),
                        summary.type.orEmpty(),
                        summary.location.orEmpty(),
                        summary.itemCount,
                        summary.mechanics.orEmpty(),
                        summary.startDate.orEmpty(),
                        summary.endDate.orEmpty(),
                        summary.photoRefS3Key,
                        summary.hasBundle,
                        summary.hasPhoto,
                        summary.photoCount,
                        summary.photoSource,
                        summary.hasRemarks,
                        summary.remarksLabel
                    )
                )
            }
        }
        // The list is empty when the DAO returns null or when no promo has a positive matched
        // count.
        return resultList
    }

    /**
     * This uses the same rule-type dispatch as getPromoForms but returns labels of the matched
     * items instead of a count; no date filter applies.
     */
    override fun getItemLabels(storeId: Long, promoId: Long): List<String> {
        val itemCount = promoRuleDao.countByPromoId(promoId)
        val itemIds = promoRuleDao.getItemIdsByPromo(promoId, itemCount)
        // CODE gives item descriptions, ACTIVE gives brand names and CATEGORY gives category
        // names; an unknown rule type gives an empty list.
        val labels: List<String> = when (AttendanceType.fromValue(itemCount)) {
            AttendanceType.STORE_SPECIFIC_ITEMS -> {
                val matched = inventoryDao.selectIdsIn(storeId, itemIds)
                itemDao.getItemCodesByIds(matched)
            }

            AttendanceType.ALL_ACTIVE_STORE_ITEMS -> {
                val activeIds = itemLookupDao.filterActiveItemIds(itemIds)
                val matched = inventoryDao.selectIdsIn(storeId, activeIds)
                itemDao.getItemLabelsByIds(matched)
            }

            AttendanceType.ALL_STORE_ITEMS -> {
                val matchedIdsFilter = itemLookupDao.filterItemIds(itemIds)
                val matched = inventoryDao.selectIdsIn(storeId, matchedIdsFilter)
                itemDao.getItemNamesByIds(matched)
            }

            else -> ArrayList()
        }
        return labels
    }
}
