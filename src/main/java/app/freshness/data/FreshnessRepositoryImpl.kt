/*
 * Implements FreshnessRepository with DAOs fetched once from the two databases passed in. Values
 * read through settingsDao.countByCode decide the encoding, the date patterns, the decimal places
 * and whether decimals or negatives are accepted. getFreshnessDetails uses the encoding and
 * pattern to turn raw detail rows from lotDao into display models with per-unit quantities.
 * updateStatus and saveQuantities both start from the transaction header found by accountId, which
 * must exist, and then push changes to related item rows or inventory lines. timeProvider only
 * supplies the modification timestamp.
 */
package app.freshness.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.attendance.contract.PageController
import app.cache.dao.UserMatrixDao
import app.freshness.model.ExpiryTrackingMode
import app.freshness.model.FreshnessEncoding
import app.inventory.dao.ConfigDao
import app.inventory.dao.FreshnessTransactionDao
import app.inventory.dao.InventoryDao
import app.inventory.dao.InventoryItemDao
import app.inventory.dao.ItemDao2
import app.inventory.dao.SelloutEntityDao
import app.inventory.dao.SelloutHeaderDao
import app.inventory.dao.SurveyBaseDao
import app.inventory.dao.TransactionHeaderDao
import app.inventory.dao.UomDao
import app.inventory.model.FreshnessLotExpiryModel
import app.inventory.model.FreshnessLotExpiryUomModel
import app.inventory.model2.FreshnessDetail
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.util.Date
import unnamed.TieBreakComparator

class FreshnessRepositoryImpl(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController,
) : FreshnessRepository {

    private val headerDao: TransactionHeaderDao = invDb.transactionHeaderDao()
    private val lotDao: FreshnessTransactionDao = invDb.freshnessTransactionDao()
    private val transactionHeaderDao: ItemDao2 = invDb.itemDao2()
    private val inventoryLineDao: InventoryDao = invDb.inventoryDao()
    private val itemDao: InventoryItemDao = invDb.inventoryItemDao()
    private val uomDao: UomDao = invDb.uomDao()
    private val unitDao: SelloutHeaderDao = invDb.selloutHeaderDao()
    private val inventoryTypeDao: SelloutEntityDao = invDb.selloutEntityDao()
    private val settingsDao: ConfigDao = invDb.configDao()
    private val cycleDao: SurveyBaseDao = invDb.surveyBaseDao()

    private val freshnessDao: UserMatrixDao = db.userMatrixDao()

    override fun getInventoryTypeDesc(typeId: Long): String {
        return inventoryTypeDao.getNameOrDefault(typeId, "Not available")
    }

    /**
     * A FRESHNESS_EXPIRY_FORMAT value of 1 selects day-level dd/MM/yyyy; any other value selects
     * month-level MM/yyyy.
     */
    override fun getDateFormat(): String {
        val format = settingsDao.countByCode("FRESHNESS_EXPIRY_FORMAT", 2)
        return if (format == 1) "dd/MM/yyyy" else "MM/yyyy"
    }

    override fun getFreshnessDetails(
        accountId: Long,
        cycleId: Long,
        searchQuery: String,
        filterClass: String?,
        filterType: String?,
        filterBrand: String?
    ): LiveData<List<FreshnessLotExpiryModel>> {
        // The encoding picks both the id sent to the query and the grouping branch below. The
        // format on the next line maps a setting of 1 to yyyy-MM-dd and anything else to yyyy-MM.
        val encoding = getEncoding()
        // Display pattern for formatting parsed expiry dates
        val format = if (settingsDao.countByCode("FRESHNESS_EXPIRY_FORMAT", 2) != 1) "yyyy-MM" else "yyyy-MM-dd"
        val liveData = lotDao.observeDetailsPage(
            accountId,
            cycleId,
            searchQuery,
            filterClass,
            filterType,
            filterBrand,
            encoding.getId()
        )
        // The grouping runs inside the LiveData map on every emission, so each change in the
        // source produces a fully rebuilt, re-sorted list.
        val mapped = liveData.map {
            val result = when (encoding) {
                FreshnessEncoding.ITEM_LEVEL -> {
                    // Item level gives one model per distinct item name and rank pair. For each
                    // pair, every row with that pair is collected and only the first row per uomId
                    // is kept. For example, rows (Milk, 1, uom 5), (Milk, 1, uom 5) and (Milk, 1,
                    // uom 7) become one Milk model with two units, using the ids of the first
                    // uom-5 row and the uom-7 row. A missing uomName shows as empty text.
                    it.distinctBy { item -> "${item.itemName}-${item.rank}" }
                        .map { item ->
                            val list = it.filter { i -> item.itemName == i.itemName && item.rank == i.rank }
                                .distinctBy { i -> i.uomId }
                                .map { f ->
                                    FreshnessLotExpiryUomModel(
                                        id = f.id,
                                        name = f.uomName ?: "",
                                        quantity = f.quantity
                                    )
                                }
                            FreshnessLotExpiryModel(
                                title = item.itemName,
                                subTitle = formatLotDate(format, item.expiryDate, item.lotNo),
                                isNew = item.stockCount!! > 0,
                                uoms = list
                            )
                        }
                        .sortedWith(
                            TieBreakComparator<FreshnessLotExpiryModel>(
                                1,
                                TieBreakComparator<FreshnessLotExpiryModel>(0, NewFirstComparator())
                            )
                        )
                }
                FreshnessEncoding.LOT_NO_AND_EXPIRY -> {
                    // Lot/expiry level gives one model per distinct expiryDate, and rows whose
                    // expiryDate is null form a single group. Every row in the group becomes a
                    // unit entry, with no deduplication by uomId. The title uses the lot number of
                    // the group's first row when it has one, and otherwise the formatted date.
                    it.distinctBy { item -> item.expiryDate }
                        .map { item ->
                            val list = it.filter { i -> item.expiryDate == i.expiryDate }
                                .map { f ->
                                    FreshnessLotExpiryUomModel(
                                        id = f.id,
                                        name = uomDao.getShortNameById(f.uomId),
                                        quantity = f.quantity,
                                    )
                                }
                            // These models never carry a subtitle and are never flagged new, so
                            // the adapter shows the plain item icon for them.
                            FreshnessLotExpiryModel(
                                title = formatLotDate(format, item.expiryDate, item.lotNo),
                                subTitle = null,
                                isNew = false,
                                uoms = list
                            )
                        }
                        .sortedWith(ItemNameComparator())
                }
            }
            result
        }
        return mapped
    }

    override fun updateQuantity(detailId: Long, quantity: Double?) {
        lotDao.updateQuantity(detailId, quantity)
    }

    override fun deleteLot(lotNumber: String) {
        lotDao.deleteByCode(lotNumber)
    }

    override fun updateStatus(accountId: Long) {
        // The header must exist, or !! throws before anything is written.
        headerDao.findById(accountId)!!.run {
            // Only statuses 2, 3 and 6 change the header. In that case the mapped status and the
            // new timestamp are saved, and then the header's details are deleted.
            val allowedStatuses = listOf(2, 6, 3)
            val date = formatDateDefault(timeProvider.first.date, "yyyy-MM-dd HH:mm:ss")
            if (status in allowedStatuses) {
                // Status 2 becomes 1, statuses 3 and 6 become 5
                val newStatus = when (status) {
                    2 -> 1
                    3, 6 -> 5
                    else -> status
                }
                modifiedDate = date
                status = newStatus
                headerDao.insertAndGetId(this)
                lotDao.deleteDetailsByHeader(id)
            }
            // This loop runs for every status, not only the allowed ones. Inside run, status is
            // the header's value after any remapping above, so the when falls to else and each
            // item copies the header status. For example, a header at 3 becomes 5 and every item
            // becomes 5, while a header at 4 stays 4 and its items are set to 4 with a new date.
            transactionHeaderDao.getItemsByOwner(inventoryCutoffCycleId, storeId).forEach {
                val newStatus = when (status) {
                    2 -> 1
                    3, 6 -> 5
                    else -> status
                }
                it.setModifiedDateTime(date)
                it.setStatus(newStatus)
                transactionHeaderDao.insertAndGetId(it)
            }
        }
    }

    override fun getExpiryDate(accountId: Long): Date? {
        // The header lookup throws if accountId has no header.
        val header = headerDao.findById(accountId)!!
        // Both start dates are parsed as yyyy-MM-dd. If either is missing or its parse yields null,
        // null is returned. The earlier date is returned.
        val eventDateStr = cycleDao.getByOptionalId(header.cycleId).startDate
        val cycleEventDateStr = cycleDao.getByOptionalId(header.inventoryCutoffCycleId).startDate
        // The elvis return null exits getExpiryDate itself, so minByOrNull always sees two dates.
        // When the times are equal, the first one, the cycle start date, is returned.
        return arrayOf(
            eventDateStr?.toDate("yyyy-MM-dd") ?: return null,
            cycleEventDateStr?.toDate("yyyy-MM-dd") ?: return null,
        ).minByOrNull { it.time }
    }

    override fun getAdditionalInfo(): ExpiryTrackingMode {
        val value = settingsDao.countByCode(
            "FRESHNESS_ADDTL_INFO",
            0
        )
        // A value that matches no entry id falls back to DISABLED.
        return ExpiryTrackingMode.entries.firstOrNull { it.getId() == value } ?: ExpiryTrackingMode.DISABLED
    }

    override fun isDecimalAllowed(cycleId: Long): Boolean {
        val value = settingsDao.countByCode("ALLOW_DECIMAL", 0)
        // Any positive ALLOW_DECIMAL value enables decimals; zero or a negative value disables
        // them.
        return value > 0
    }

    override fun createLots(accountId: Long, cycleId: Long, lotNo: String, expiryDate: String?) {
        // One detail row is inserted per unit returned for cycleId, each with the same account,
        // lot number and expiry date plus that unit's id. A null unit list inserts nothing.
        unitDao.findUnitsByItem(cycleId)?.forEach {
            lotDao.insertIgnoreAndGetId(
                FreshnessDetail(
                    0L,
                    accountId,
                    cycleId,
                    lotNo,
                    expiryDate,
                    null,
                    it.id,
                    null,
                    1,
                    1,
                    "",
                    "",
                    "",
                    0L
                )
            )
        }
    }

    override fun getItemName(itemId: Long): String {
        return itemDao.findItemName(itemId)
    }

    override fun getDecimalPlaces(cycleId: Long): Int {
        return settingsDao.countByCode("DECIMAL_PLACE_NUM", 0)
    }

    override fun hasLot(accountId: Long, cycleId: Long, lotNumber: String): Boolean {
        return lotDao.existsDetail(accountId, cycleId, lotNumber)
    }

    override fun saveQuantities(accountId: Long, cycleId: Long) {
        val header = headerDao.findById(accountId)!!
        // The inventory record is matched by the header's store, area and cutoff cycle, and its id
        // is the target of every write below.
        val inventory = transactionHeaderDao.findItem(
            header.storeId,
            header.inventoryAreaId,
            header.inventoryCutoffCycleId
        )
        val cursor = lotDao.queryDetailCursor(accountId, cycleId)
        val list = mutableListOf<Pair<Long, Double>>()
        // Column 0 is read as a Long and column 1 as a Double. All pairs are collected and the
        // cursor is closed before any update runs.
        while (cursor.moveToNext()) {
            list.add(cursor.getLong(0) to cursor.getDouble(1))
        }
        cursor.close()
        list.forEach {
            inventoryLineDao.setDetailQuantity(
                cycleId,
                it.first,
                inventory.id,
                it.second
            )
        }
    }

    override fun isNegativeAllowed(cycleId: Long): Boolean {
        return settingsDao.countByCode("ALLOW_NEGATIVE_INPUT", 0) > 0
    }

    override fun getEncoding(): FreshnessEncoding {
        val encoding = settingsDao.countByCode(
            "FRESHNESS_ENCODING",
            1
        )
        // A code that fromCode does not recognise falls back to LOT_NO_AND_EXPIRY.
        return FreshnessEncoding.fromCode(encoding) ?: FreshnessEncoding.LOT_NO_AND_EXPIRY
    }

    /**
     * A non-empty lot number always wins over the date. Otherwise a null date gives null, and a
     * yyyy-MM-dd date is rendered again in format, for example as yyyy-MM when the expiry setting
     * is not 1. If toDate throws or returns null, which makes !! throw, the exception is swallowed
     * and the raw text is returned.
     */
    private fun formatLotDate(format: String, dateText: String?, lotNo: String?): String? {
        if (!lotNo.isNullOrEmpty()) {
            return lotNo
        } else {
            if (dateText == null) {
                return null
            }
            var result = dateText
            try {
                val date = dateText.toDate("yyyy-MM-dd")
                result = formatDateDefault(date!!, format)
            } catch (e: Exception) {
                // intentionally ignored
            }
            return result
        }
    }
}
