/*
 * Implements OsaRepository as a thin layer over the module database, where almost every method
 * forwards its arguments to one DAO call and returns the result unchanged. The exceptions add
 * logic on top of that. The locking methods combine three configuration values with a cycle's end
 * date through LockingDateUtils, getBrands and getCategories append a synthetic entry with id -1,
 * and two getters turn a null string into an empty one. Configuration is re-read from ConfigDao on
 * each call, so a changed setting takes effect on the next call without rebuilding the repository.
 */
package app.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.attendance.contract.PageController
import app.cache.model2.OsaDetailsListItem
import app.cache.model2.OsaHeaderListItem
import app.inventory.dao.ReasonDao
import app.inventory.dao.ConfigDao
import app.inventory.dao.ConfigurationItemDao
import app.inventory.dao.DetailDao
import app.inventory.dao.DetailDao2
import app.inventory.dao.OsaTransactionDao
import app.inventory.dao.OsaTransactionDao2
import app.inventory.dao.ProductBaseDao
import app.inventory.dao.SurveyBaseDao
import app.inventory.model2.Campaign
import app.inventory.model2.FreshnessCode
import app.inventory.model2.NamedCode
import app.inventory.model2.Reason
import app.inventory.model2.StockStatusReason
import app.inventory.osa.model.OsaItem
import app.ui.util.LockingDateUtils
import app.util.formatDateDefault
import app.util.parseDateNoZone
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

class OsaRepositoryImpl(
    ctx: Context,
    private val timeProvider: PageController
) : OsaRepository  {

    /**
     * Each field calls InventoryModuleDatabase.getInstance(ctx) itself, and the DAOs are resolved
     * once at construction.
     */
    private val osaTransactionDao: OsaTransactionDao2 = InventoryModuleDatabase.getInstance(ctx).transactionOsaHeaderDao()
    private val cycleDao: SurveyBaseDao = InventoryModuleDatabase.getInstance(ctx).cycleDao()
    private val configDao: ConfigDao = InventoryModuleDatabase.getInstance(ctx).configDao()
    private val osaItemDao: OsaTransactionDao = InventoryModuleDatabase.getInstance(ctx).osaItemDao()
    private val osaStatusDao: ConfigurationItemDao =
        InventoryModuleDatabase.getInstance(ctx).osaStatusDao()
    private val categoryDao: DetailDao2 = InventoryModuleDatabase.getInstance(ctx).categoryDao()
    private val brandDao: DetailDao = InventoryModuleDatabase.getInstance(ctx).brandDao()
    private val reasonDao: ReasonDao = InventoryModuleDatabase.getInstance(ctx).reasonDao()
    private val serialDao: ProductBaseDao = InventoryModuleDatabase.getInstance(ctx).serialDao()

    override fun isCycleLocked(cycleId: Long?): Boolean {
        // Locking comes from OSA_HAS_LOCKING (on when positive), OSA_LOCK_NUMBER_DAYS and
        // OSA_LOCK_TIME_OF_DAY; getLockTimeText and OsaPolicyImpl.validateCycle read the same
        // three.
        val hasLocking = configDao.countByCode("OSA_HAS_LOCKING", 0) > 0
        val lockingNumber = configDao.countByCode("OSA_LOCK_NUMBER_DAYS", 0)
        val lockingTime = configDao.findValue("OSA_LOCK_TIME_OF_DAY", null)

        // If locking is enabled, disable editing if today is beyond locking date
        val cycle: Campaign = cycleDao.getCycle(cycleId)
        return LockingDateUtils.isDateNotInFuture(
            hasLocking,
            lockingNumber,
            lockingTime,
            cycle.getEndDate()
        )
    }

    override fun searchOsaItems(
        cycleId: Long,
        storeId: Long,
        searchQuery: String,
        offset: Int,
        limit: Int,
        search: String?
    ): List<OsaDetailsListItem> {
        return osaItemDao.searchItemsByCode(cycleId, storeId, searchQuery, offset, limit, search)
    }

    override fun countOsaTransactions(storeId: Long, headerId: Long): Long {
        return osaTransactionDao.getDetailFlagForItem(storeId, headerId)
    }

    override fun getCycleForDate(type: Int, date: String): Campaign? {
        return cycleDao.getByTypeAndCode(type, date)
    }

    override fun getBrands(cycleId: Long, offset: Int, limit: Int, search: String?): List<NamedCode> {

        // The MutableList returned by the DAO is extended in place below.
        val list: MutableList<NamedCode> = brandDao.getItems(cycleId, offset, limit, search)

        // The second query uses the same cycle, paging and search. If it yields any row, an entry
        // with id -1 and the short name Unknown Brand is appended, so one page can hold limit + 1
        // entries.
        if (brandDao.getOsaDetails(cycleId, offset, limit, search).size > 0) {
            val unknownBrand = NamedCode()
            unknownBrand.setId(-1)
            unknownBrand.setShortName("Unknown Brand")
            list.add(unknownBrand)
        }
        return list
    }

    override fun getPostRange(): Int {
        // Shares the OSA_POST_RANGE code and the 7 with canEditCycle and with
        // OsaPolicyImpl.isWithinPostRange.
        return configDao.countByCode("OSA_POST_RANGE", 7)
    }

    override fun searchOsaItemsFiltered(
        cycleId: Long,
        storeId: Long,
        searchQuery: String,
        offset: Int,
        limit: Int,
        search: String?
    ): List<OsaDetailsListItem> {
        return osaItemDao.searchItems(
            cycleId,
            storeId,
            searchQuery,
            offset,
            limit,
            search
        )
    }

    override fun getActiveReasons(): List<Reason> {
        return reasonDao.allActiveReasons
    }

    override fun updateOsaItem(cycleId: Long, storeId: Long, detailId: Long, reasonId: Long?) {
        osaItemDao.updateDetail(cycleId, storeId, detailId,reasonId)
    }

    override fun countOpenTransactions(storeId: Long, headerId: Long): Long {
        return osaTransactionDao.getDetailIdForItem(storeId, headerId)
    }

    override fun getCycleByPosition(position: Int): Campaign? {
        return cycleDao.getByType(position)
    }

    override fun insertOsaHeader(header: TransactionOsaHeader): Long {
        return osaTransactionDao.insertHeaderRecord(
            header
        )

    }

    override fun observeHeaders(
        context: Context,
        storeId: Long?
    ): LiveData<List<OsaHeaderListItem>> {
        return osaTransactionDao.observeDetailsByHeader(storeId)
    }

    override fun getHeaderForCycle(cycleId: Long, storeId: Long?): TransactionOsaHeader? {
        return osaTransactionDao.findHeaderByKey(cycleId, storeId)
    }

    override fun getCategories(
        cycleId: Long,
        offset: Int,
        limit: Int,
        search: String?
    ): List<FreshnessCode> {
        val list: MutableList<FreshnessCode> = categoryDao.findItems(cycleId, offset, limit, search)

        // Same pattern as getBrands: a non-empty findOsaDetails page adds an entry with id -1 and
        // the name Unknown Category after the DAO's rows.
        if (categoryDao.findOsaDetails(cycleId, offset, limit, search).size > 0) {
            val unknownCategory = FreshnessCode()
            unknownCategory.setId(-1)
            unknownCategory.setShortName("Unknown Category")
            list.add(unknownCategory)
        }
        return list
    }

    override fun getDefaultState(): Int {
        // Returns the raw configuration value; OsaPolicyImpl.isDefaultOsaStatusValid checks this
        // same value against the status table.
        return configDao.countByCode("OSA_DEFAULT_STATE", -1)
    }

    override fun getItemDetails(cycleId: Long, storeId: Long, all: Boolean): List<OsaItem?>? {
        return osaItemDao.getOsaDetails(cycleId, storeId,all)
    }

    override fun clearCycleData(cycleId: Long) {
        // Item rows are deleted before the header, in two separate calls, so an exception from the
        // first leaves the header in place.
        osaItemDao.deleteOsa(cycleId)
        osaTransactionDao.deleteHeader(cycleId)
    }

    override fun getOsaStatuses(): List<StockStatusReason> {
        return osaStatusDao.activeItems
    }

    override fun getCycleNote(cycleId: Long): String {
        // A null code from the DAO becomes an empty string, so callers never receive null;
        // getSerialNumber does the same.
        return cycleDao.getCodeOrNull(cycleId) ?: ""

    }

    override fun isLockingEnabled(): Boolean {
        return configDao.countByCode("OSA_HAS_LOCKING", 0) > 0
    }

    override fun getSerialNumber(itemId: Long): String {
        return serialDao.getNameById(itemId) ?: ""
    }

    override fun hasOsaTransaction(cycleId: Long?, storeId: Long): Boolean {
        return osaTransactionDao.hasHeader(cycleId, storeId)
    }

    override fun submitOsaTransaction(context: Context, cycleId: Long?, storeId: Long) {
        osaTransactionDao.deleteTransaction(context, cycleId, storeId)
    }

    override fun canEditCycle(cycleId: Long?): Boolean {
            val postRange = configDao.countByCode("OSA_POST_RANGE", 7)
        // The OSA_POST_RANGE value goes in as the type argument of hasStatus with status 1, the
        // same form OsaPolicyImpl.hasItemsInCycle exposes.
        return cycleDao.hasStatus(cycleId, postRange, 1)
    }

    override fun getHeader(cycleId: Long): TransactionOsaHeader? {
        return osaTransactionDao.findHeaderById(cycleId)
    }

    override fun getBackdateCycles(): List<Campaign> {
        // Lists the cycles for the OSA_BACKDATE_RANGE value with status 1;
        // OsaPolicyImpl.countBackdateCycles counts this same list.
        val postRange = configDao.countByCode("OSA_BACKDATE_RANGE", 7)
        return cycleDao.getByTypeAndStatus(postRange,1)
    }

    override fun getLockTimeText(cycleId: Long?): String? {
        val hasLocking = configDao.countByCode("OSA_HAS_LOCKING", 0) > 0
        val lockingNumber = configDao.countByCode("OSA_LOCK_NUMBER_DAYS", 0)
        val lockingTime = configDao.findValue("OSA_LOCK_TIME_OF_DAY", null)

        // With locking off, the method returns null without loading the cycle.
        if (hasLocking) {

            val cycle: Campaign = cycleDao.getCycle(cycleId)
            val end = cycle.getEndDate()
            // The lock date comes back as a string, which is parsed with the pattern yyyy-MM-dd
            // HH:mm:ss. It is then reformatted as MMM dd hh:mm aa, which gives a month
            // abbreviation, the day, a 12-hour time and an AM/PM marker.
            val lockDateStr = LockingDateUtils.buildLockingDate(
                lockingNumber,
                lockingTime,
                end
            )
                val lockDate = parseDateNoZone(
                    lockDateStr,
                    "yyyy-MM-dd HH:mm:ss"
                )
                val formatted = formatDateDefault(
                    lockDate,
                    "MMM dd hh:mm aa"
                )
                return formatted
        }
        return null
    }


    override fun updateHeaderStatus(cycleId: Long?, status: Long) {
        osaTransactionDao.resetHeader(cycleId, status)
    }

    override fun setHeaderState(headerId: Long, status: Int) {
        osaTransactionDao.setDetailStatus(headerId, status)
    }
}
