/*
 * Implements PriceSurveyRepository on top of the InventoryModuleDatabase DAOs and the PplusDb
 * DAOs. Most methods either read one setting by code with a fallback default, or hand off to a
 * single DAO query. isOfflineMode and lastLocation are read once in the constructor and shared by
 * every later call, so this instance does not see later changes to either. A survey header is
 * created by countSurveyRows with status 1 and start coordinates. isSurveyHeaderValid then fills
 * its detail rows, updateSurveyPrice writes prices per item and UOM, and countSurveyItems closes
 * the header with end coordinates and a new status. isSurveyCycleValid runs an ordered chain of
 * checks and returns the first failure.
 */
package app.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.attendance.contract.PageController
import app.attendance.model.AttendanceIn
import app.attendance.model.AttendanceOut
import app.cache.model2.PriceSurveyDetailListUom
import app.cache.model2.PriceSurveyDetailsListItem
import app.cache.model2.PriceSurveyListItem
import app.cloud.LocationProvider
import AppPreferences.PreferenceStore
import app.inventory.InventoryUtils
import app.inventory.model2.Campaign
import app.inventory.model2.FreshnessCode
import app.inventory.model2.NamedCode
import app.inventory.osa.model.ItemUomPair
import app.model.Location2
import app.ui.util.LockingDateUtils
import app.util.result.Result
import app.util.formatDateDefault
import app.util.parseDateNoZone
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity
import com.zalvolia.inventorymoduleapi.exception.ApprovedPreviousTxnRequiredException
import com.zalvolia.inventorymoduleapi.exception.CycleLockedException
import com.zalvolia.inventorymoduleapi.exception.HasNoItemsException
import com.zalvolia.inventorymoduleapi.exception.HasTransactionAfterException
import com.zalvolia.inventorymoduleapi.exception.HasTransactionException
import com.zalvolia.inventorymoduleapi.exception.SelectedCycleOutOfPostRange

/**
 * context is a plain constructor parameter, not a property. It is only used to set up fields, and
 * methods that need a Context take their own argument. timeProvider supplies the current time
 * through now().date.
 */
class PriceSurveyRepositoryImpl(
    context: Context,
    private val pplusDb: PplusDb,
    private val preferences: PreferenceStore,
    private val timeProvider: PageController
) : PriceSurveyRepository {

    /**
     * Read once and passed to getItemsWithStatus in getSurveyDetails, so changing the mode needs a
     * new repository instance.
     */
    private val isOfflineMode: Boolean = InventoryUtils.isNotCarriedActive(context)
    /**
     * Captured at construction and may be null. When it is null, headers written by
     * countSurveyRows and countSurveyItems get null coordinates and a null address.
     */
    private val lastLocation: Location2? = LocationProvider.getLocation(context)

    private val headerDao = InventoryModuleDatabase.getInstance(context).transactionPriceSurveyHeaderDao()
    private val detailDao = InventoryModuleDatabase.getInstance(context).transactionPriceSurveyDetailDao()
    private val cycleDao = InventoryModuleDatabase.getInstance(context).cycleDao()
    private val settingsDao = InventoryModuleDatabase.getInstance(context).settingsDao()
    private val categoryDao = InventoryModuleDatabase.getInstance(context).categoryDao()
    private val brandDao = InventoryModuleDatabase.getInstance(context).brandDao()
    private val itemDao = InventoryModuleDatabase.getInstance(context).itemDao()
    private val surveyDao = InventoryModuleDatabase.getInstance(context).inventoryItemDao()

    private val transactionTypeDao = InventoryModuleDatabase.getInstance(context).approvalConfigDao()
    private val approvalDao = InventoryModuleDatabase.getInstance(context).approvalDao()
    /**
     * configSettings and labelStore come from PplusDb, a different store from the inventory
     * settingsDao that most setting reads in this class use.
     */
    private val configSettings = pplusDb.settingDao()
    private val transactionDao = pplusDb.attendanceDao()
    private val labelStore = pplusDb.userMatrixDao()

    /**
     * Uses the PRICE_SURVEY_ lock settings with fallbacks of 0, 0 and null.
     * LockingDateUtils.isDateNotInFuture makes the decision from those values and the cycle's
     * endDate.
     */
    override fun isSurveyCycleLocked(cycleId: Long?): Boolean {
        val hasLocking = settingsDao.countByCode("PRICE_SURVEY_HAS_LOCKING", 0) > 0
        val lockNumberDays = settingsDao.countByCode("PRICE_SURVEY_LOCK_NUMBER_DAYS", 0)
        val lockTimeOfDay = settingsDao.findValue("PRICE_SURVEY_LOCK_TIME_OF_DAY", null)
        val cycle = cycleDao.getCycle(cycleId)
        return LockingDateUtils.isDateNotInFuture(hasLocking, lockNumberDays, lockTimeOfDay, cycle.endDate)
    }

    override fun getSurveyRecord(id: Long): AttendanceOut? {
        return transactionDao.findAttendanceOutByIn(id)
    }

    /**
     * True only when there is a first attendance-in record, no attendance-out is linked to it, and
     * its storeId equals id. For example, an open time-in at store 34 gives true for id 34 and
     * false for any other id.
     */
    override fun hasSurveyItems(id: Long): Boolean {
        val transactionIn = transactionDao.firstIn
        return transactionIn != null && transactionDao.findAttendanceOutByIn(transactionIn.id) == null && transactionIn.storeId == id
    }

    override fun isSurveyApproved(id: Long): Boolean {
        return detailDao.existsById(id)
    }

    override fun getSurveyCycle(cycleId: Long?): Campaign {
        return cycleDao.getCycle(cycleId)
    }

    /**
     * The checks run in this order, and the first one that fails decides the result: post range,
     * locked, posted, pending approval without records, header existence, then the date lock. The
     * shown code always returns a Failure or Success and never null.
     */
    override fun isSurveyCycleValid(cycle: Campaign, headerId: Long, isNew: Boolean): Result<CycleValidation>? {
        return if (!canEditSurvey(cycle.id)) {
            Result.Failure(SelectedCycleOutOfPostRange())
        } else if (headerDao.isLocked(cycle.id, headerId)) {
            Result.Failure(HasTransactionException())
        } else if (headerDao.isPosted(cycle.id, headerId)) {
            Result.Failure(HasTransactionAfterException())
        } else if (isSurveyApprovalPending(headerId) && !headerDao.hasRecords(cycle.id, headerId)) {
            Result.Failure(ApprovedPreviousTxnRequiredException())
        } else if (!headerDao.existsFor(headerId, cycle.id, isNew)) {
            Result.Failure(HasNoItemsException())
        } else {
            // This date lock uses the OSA_ setting codes, while isSurveyCycleLocked uses the
            // PRICE_SURVEY_ codes. The lock is computed the same way from cycle.endDate.
            val hasLocking = settingsDao.countByCode("OSA_HAS_LOCKING", 0) > 0
            val lockNumberDays = settingsDao.countByCode("OSA_LOCK_NUMBER_DAYS", 0)
            val lockTimeOfDay = settingsDao.findValue("OSA_LOCK_TIME_OF_DAY", null)
            val isLocked = LockingDateUtils.isDateNotInFuture(hasLocking, lockNumberDays, lockTimeOfDay, cycle.endDate)
            if (isLocked) {
                Result.Failure(CycleLockedException())
            } else {
                Result.Success(CycleValidation.OK)
            }
        }
    }

    /**
     * Builds one detail row for each item that getSurveyDetails returns. With carry-over on and a
     * previous header found, each price is the previous header's summed price for the same item
     * and UOM. Otherwise the price is null. The result is true when at least one row was built,
     * whatever the insert did.
     */
    override fun isSurveyHeaderValid(header: TransactionPriceSurveyHeaderEntity): Boolean {
        val items = getSurveyDetails(header.id)
        // Carry-over is on only when the setting equals exactly 1, so a value of 2 leaves it off.
        val carryOver = settingsDao.countByCode("PRICE_SURVEY_CARRY_OVER", 0) == 1
        val surveyId = header.deviceCreatedBy
        val amount = header.cycleId
        // The previous header is looked up by the header's deviceCreatedBy and cycleId, held here
        // in surveyId and amount.
        val previousHeader = headerDao.findHeader(surveyId, amount)

        val details = ArrayList<TransactionPriceSurveyDetailEntity>()
        for (item in items) {
            var price: Double? = null
            if (carryOver && previousHeader != null) {
                val totalPrice = detailDao.sumPrice(previousHeader.id, item.itemId, item.uomId)
                price = totalPrice.toDouble()
            }
            val detail = TransactionPriceSurveyDetailEntity(
                headerId = header.id,
                itemId = item.itemId,
                uomId = item.uomId,
                price = price
            )
            details.add(detail)
        }
        // All rows are written in one call after the loop. The return value depends only on the
        // list built here.
        detailDao.insertIgnoreAll(details)
        return details.isNotEmpty()
    }

    override fun getSurveyDetails(headerId: Long): MutableList<ItemUomPair> {
        // The !! throws NullPointerException when no header has this id, so callers must pass the
        // id of an existing header.
        val header = headerDao.getHeaderById(headerId)!!
        return detailDao.getItemsWithStatus(header.id, header.deviceCreatedBy, header.cycleId, this.isOfflineMode)
    }

    /**
     * Returns the OSA_LOCK_NUMBER_DAYS setting, or 0 when it is not set.
     */
    override fun getSurveyItemCount(): Int {
        return settingsDao.countByCode("OSA_LOCK_NUMBER_DAYS", 0)
    }

    override fun getSurveyConfig(): AttendanceIn? {
        return transactionDao.firstIn
    }

    override fun getCycleByCode(date: String): Campaign? {
        // Looks up a cycle of type 6 whose code is the given string.
        return cycleDao.getByTypeAndCode(6, date)
    }

    override fun getSurveyState(): Int {
        // Falls back to 4 when the setting is absent.
        return settingsDao.countByCode("PRICE_SURVEY_MAX_WHOLE_NUMBER", 4)
    }

    override fun isSurveyEnabled(): Boolean {
        return configSettings.getSettingInt("ENABLE_PRICE_SURVEY_BEFORE_TIMEOUT", 0) > 0
    }

    override fun isSurveyEditable(): Boolean {
        return settingsDao.countByCode("PRICE_SURVEY_ALLOW_ZERO", 0) > 0
    }

    /**
     * Appends a placeholder with id -1 named "Unknown Category" when findPriceSurveyDetails
     * returns rows for the same filter. Callers can tell the placeholder apart by its id. This
     * relies on findItemsByFilter returning a mutable list.
     */
    override fun getSurveyCategories(headerId: Long, type: Int, query: String?): List<FreshnessCode> {
        val items = categoryDao.findItemsByFilter(headerId, type, query)
        if (categoryDao.findPriceSurveyDetails(headerId, type, query).isNotEmpty()) {
            val item = FreshnessCode()
            item.id = -1L
            item.shortName = "Unknown Category"
            items.add(item)
        }
        return items
    }

    override fun getSurveyLabel(): String {
        // Falls back to "en-PH" when CURRENCY_SYMBOL is not set.
        return settingsDao.findValue("CURRENCY_SYMBOL", "en-PH")
    }

    /**
     * groupBy keeps the order in which each itemId first appears, so the list follows the DAO's
     * row order. Item fields come from the first row of each group, and each UOM entry is keyed by
     * uomId, the key updateSurveyPrice writes by.
     */
    override fun searchSurveyItems(
        headerId: Long,
        cycleId: Long,
        filter: String?,
        type: Int,
        searchQuery: String
    ): List<PriceSurveyDetailsListItem> {
        val details = detailDao.getDetails(headerId, cycleId, searchQuery, type, filter)
        val groupedItems = details.groupBy { it.itemId }
        return groupedItems.map { (_, uomDetails) ->
            val firstDetail = uomDetails.first()
            val uomList = uomDetails.map {
                PriceSurveyDetailListUom(it.uomId, it.uomName, it.uomPrice)
            }
            PriceSurveyDetailsListItem(
                id = firstDetail.id,
                itemId = firstDetail.itemId,
                itemName = firstDetail.itemName,
                itemPrice = firstDetail.itemPrice,
                uom = uomList
            )
        }
    }

    override fun hasVoidedTransactions(ownerId: Long): Boolean = headerDao.hasVoidedHeaders(ownerId)

    override fun isSurveyActive(): Boolean {
        // The fallback of 1 makes this true unless the setting is stored as 0 or less.
        return settingsDao.countByCode("PRICE_SURVEY_DISPLAY_ITEM_PRICE", 1) > 0
    }

    /**
     * Same placeholder rule as getSurveyCategories, with id -1 and "Unknown Brand", added when
     * getPriceSurveyDetails matches.
     */
    override fun getSurveyBrands(headerId: Long, type: Int, query: String?): List<NamedCode> {
        val items = brandDao.getItemsByFilter(headerId, type, query)
        if (brandDao.getPriceSurveyDetails(headerId, type, query).isNotEmpty()) {
            val item = NamedCode()
            item.id = -1L
            item.shortName = "Unknown Brand"
            items.add(item)
        }
        return items
    }

    override fun exportSurveyHeader(context: Context, header: TransactionPriceSurveyHeaderEntity) {
        // Passes the header's cycleId and deviceCreatedBy to removeEntries. No other header field
        // is used.
        headerDao.removeEntries(context, header.cycleId, header.deviceCreatedBy)
    }

    override fun isSurveyLocked(): Boolean {
        return settingsDao.countByCode("PRICE_SURVEY_REQUIRE_ALL_SKU", 0) > 0
    }

    override fun isSurveyCycleOpen(id: Long): Boolean {
        return detailDao.isSynced(id)
    }

    override fun searchSurveyItemsAll(
        headerId: Long,
        cycleId: Long,
        filter: String?,
        type: Int,
        searchQuery: String
    ): List<PriceSurveyDetailsListItem> {
        // Groups the same way as searchSurveyItems, but the rows come from getDetailsByBrand.
        val details = detailDao.getDetailsByBrand(headerId, cycleId, searchQuery, type, filter)
        val groupedItems = details.groupBy { it.itemId }
        return groupedItems.map { (_, uomDetails) ->
            val firstDetail = uomDetails.first()
            val uomList = uomDetails.map {
                PriceSurveyDetailListUom(it.uomId, it.uomName, it.uomPrice)
            }
            PriceSurveyDetailsListItem(
                id = firstDetail.id,
                itemId = firstDetail.itemId,
                itemName = firstDetail.itemName,
                itemPrice = firstDetail.itemPrice,
                uom = uomList
            )
        }
    }

    /**
     * Writes one detail row identified by header, item and UOM. This is the uomId that the search
     * methods expose in each UOM entry. price may be null.
     */
    override fun updateSurveyPrice(headerId: Long, itemId: Long, uomId: Long, price: Double?) {
        detailDao.updatePrice(headerId, itemId, uomId, price)
    }

    override fun getSurveyPostRange(): Int {
        // Falls back to 2 when the setting is absent.
        return settingsDao.countByCode("PRICE_SURVEY_MAX_DECIMAL_NUMBER", 2)
    }

    override fun submitSurveyHeader(header: TransactionPriceSurveyHeaderEntity) {
        // Makes the same markDeleted call as updateSurveyStatus, with the values taken from the
        // header.
        headerDao.markDeleted(header.cycleId, header.deviceCreatedBy)
    }

    override fun getSurveyNote(): String? {
        return settingsDao.findValue("OSA_LOCK_TIME_OF_DAY", null)
    }

    override fun getSurveyHeader(id: Long): TransactionPriceSurveyHeaderEntity? {
        return headerDao.getHeaderById(id)
    }

    override fun isSurveyReportsEnabled(): Boolean {
        return settingsDao.countByCode("PRICE_SURVEY_HAS_LOCKING", 0) > 0
    }

    override fun getSurveyTitle(): String {
        // Returns "Price Survey" when the label key is not stored.
        return labelStore.getValueByKey("device_price_survey", "Price Survey")
    }

    override fun hasSurveyChanges(): Boolean {
        return settingsDao.countByCode("ADD_MISSING_ITEMS", 0) > 0
    }

    /**
     * Closes an existing header (the !! throws if it is missing). It stamps the code, end
     * location, status and modifier fields, saves the header, then updates the detail status. It
     * returns the id from insertAndGetId.
     */
    override fun countSurveyItems(id: Long): Long {
        val header = headerDao.getHeaderById(id)!!
        val fullName = preferences.getString("USER_FULL_NAME", "")
        // The time is read once and formatted twice, so the stored datetime and the timestamp in
        // the code always describe the same second.
        val date = timeProvider.now().date
        val dateStr = formatDateDefault(date, "yyyy-MM-dd HH:mm:ss")
        val dateCode = formatDateDefault(date, "yyyyMMddHHmmss")

        val location = this.lastLocation
        val latitude: Double?
        val longitude: Double?
        val address: String?
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
            address = location.address
        } else {
            latitude = null
            longitude = null
            address = null
        }

        // Code is the user (user_id: storeId), the store (owner_id: deviceCreatedBy), cycleId and the 14-digit yyyyMMddHHmmss timestamp joined
        // without separators. For example, createdBy 12, storeId 34 and cycleId 5 give "12345"
        // followed by the timestamp.
        val code = "${header.storeId}${header.deviceCreatedBy}${header.cycleId}$dateCode"
        header.transactionCode = code
        header.endLatitude = latitude
        header.endLongitude = longitude
        header.endLocation = address

        val status = header.status
        // Status moves from 1 to 2, from 3 or 5 to 6, and any other value is kept. For example, 2
        // stays 2 and 4 stays 4.
        header.status = when (status) {
            1 -> 2
            3, 5 -> 6
            else -> header.status
        }

        header.lastModifiedBy = fullName
        header.lastModifiedDatetime = dateStr
        header.closedBy = fullName
        header.lateBy = fullName

        // Detail rows are updated only when the save returns a positive id. The update is keyed by
        // the id parameter and given the new status.
        val newId = headerDao.insertAndGetId(header)
        if (newId > 0) {
            detailDao.updateStatus(id, header.status)
        }
        return newId
    }

    override fun observeSurveyHeaders(context: Context, cycleId: Long?): LiveData<List<PriceSurveyListItem>> {
        return headerDao.observeDetailsByHeader(cycleId)
    }

    override fun getSurveyComment(id: Long): String {
        return cycleDao.getCodeOrNull(id) ?: ""
    }

    override fun isSurveyDone(id: Long): Boolean {
        // USER_ID is read here as a Long with a fallback of -1. countSurveyRows reads the same key
        // as a String.
        val userId = preferences.getLong("USER_ID", -1L)
        return headerDao.hasItems(id, userId)
    }

    /**
     * The detail is deleted first, then headerDao.setCycleStatus runs with the same id.
     */
    override fun clearSurvey(id: Long) {
        detailDao.deleteById(id)
        headerDao.setCycleStatus(id)
    }

    override fun saveSurveyHeader(context: Context, header: TransactionPriceSurveyHeaderEntity) {
        headerDao.deleteSurvey(context, header.cycleId, header.deviceCreatedBy)
    }

    override fun isSurveyAvailable(): Boolean {
        return settingsDao.countByCode("PRICE_SURVEY_HAS_LOCKING", 0) > 0
    }

    /**
     * Inserts a new header with status 1, the start location, and the same timestamp for the
     * server and created datetimes. The headerId parameter is stored as deviceCreatedBy. Returns
     * the id from insertIgnoreAndGetId.
     */
    override fun countSurveyRows(headerId: Long, cycleId: Long): Long {
        val date = timeProvider.now().date
        val dateStr = formatDateDefault(date, "yyyy-MM-dd HH:mm:ss")
        val dateCode = formatDateDefault(date, "yyyyMMddHHmmss")
        val userId = preferences.getString("USER_ID", "-1")
        val username = preferences.getString("USERNAME", "")
        val fullName = preferences.getString("USER_FULL_NAME", "")

        val location = this.lastLocation
        val latitude: Double?
        val longitude: Double?
        val address: String?
        if (location != null) {
            latitude = location.latitude
            longitude = lastLocation?.longitude
            address = location.address
        } else {
            latitude = null
            longitude = null
            address = null
        }

        // The parts are joined without separators. userId "7", headerId 20 and cycleId 3 give
        // "7203" followed by the 14-digit timestamp.
        val code = "$userId$headerId$cycleId$dateCode"
        // storeId comes from userId.toLong(), which throws NumberFormatException when the stored
        // string is not numeric. The fallback "-1" gives -1.
        val header = TransactionPriceSurveyHeaderEntity(
            transactionCode = code,
            storeId = userId.toLong(),
            cycleId = cycleId,
            deviceCreatedBy = headerId,
            deviceCreatedDatetime = username,
            serverCreatedDatetime = dateStr,
            createdDatetime = dateStr,
            syncId = 0L,
            lastModifiedBy = username,
            lastModifiedDatetime = null,
            status = 1,
            startLocation = address,
            startLatitude = latitude,
            startLongitude = longitude,
            closedBy = fullName,
            lateBy = fullName
        )
        return headerDao.insertIgnoreAndGetId(header)
    }

    override fun getSurveyCode(id: Long): String {
        return itemDao.getNameById(id) ?: ""
    }

    override fun hasSurveyTransaction(cycleId: Long?, headerId: Long): Boolean {
        return headerDao.hasDetails(cycleId, headerId)
    }

    override fun hasSurveySerial(id: Long, serialCode: String?): Boolean {
        return detailDao.existsByCode(id, serialCode)
    }

    override fun getSurveyCountForCycle(id: Long): Int {
        return headerDao.countByCycle(id)
    }

    override fun submitSurvey(context: Context, cycleId: Long?, headerId: Long) {
        headerDao.rollbackSurvey(context, cycleId, headerId)
    }

    override fun isSurveyCycleApproved(id: Long): Boolean {
        // True only when countDetails returns exactly 1. A count of 0 or 2 gives false.
        return headerDao.countDetails(id) == 1
    }

    override fun countSurveyPending(id: Long): Int {
        return surveyDao.findCountedItems(id).size
    }

    override fun countSurveyBackdates(): Int {
        // Falls back to 7. The result always equals getSurveyCycles().size, because both pass the
        // same range and status 6.
        val backdateRange = settingsDao.countByCode("PRICE_SURVEY_BACKDATE_RANGE", 7)
        return cycleDao.getByTypeAndStatus(backdateRange, 6).size
    }

    override fun isSurveyBackdated(): Boolean {
        // The fallback of 31 makes this true unless the setting is stored as 0 or less.
        return settingsDao.countByCode("OSA_BACKDATE_RANGE", 31) > 0
    }

    override fun canEditSurvey(cycleId: Long?): Boolean {
        // The post range falls back to 7 and is checked with status 6. isSurveyCycleValid uses
        // this as its first check.
        val postRange = settingsDao.countByCode("PRICE_SURVEY_POST_RANGE", 7)
        return cycleDao.hasStatus(cycleId, postRange, 6)
    }

    override fun getSurveyCycles(): List<Campaign> {
        val backdateRange = settingsDao.countByCode("PRICE_SURVEY_BACKDATE_RANGE", 7)
        return cycleDao.getByTypeAndStatus(backdateRange, 6)
    }

    /**
     * A null cycleId returns false without a query.
     */
    override fun isSurveyCommitted(headerId: Long, cycleId: Long?): Boolean {
        if (cycleId != null) {
            return headerDao.isComplete(headerId, cycleId.toLong())
        }
        return false
    }

    /**
     * Returns null when PRICE_SURVEY_HAS_LOCKING is not positive. Otherwise it builds the lock
     * date from the day count, time of day and cycle endDate, parses it as "yyyy-MM-dd HH:mm:ss",
     * and reformats it for display in 12-hour form with a month abbreviation.
     */
    override fun getSurveyLockText(cycleId: Long?): String? {
        if (settingsDao.countByCode("PRICE_SURVEY_HAS_LOCKING", 0) > 0) {
            val lockNumberDays = settingsDao.countByCode("PRICE_SURVEY_LOCK_NUMBER_DAYS", 0)
            val lockTimeOfDay = settingsDao.findValue("PRICE_SURVEY_LOCK_TIME_OF_DAY", null)
            val cycle = cycleDao.getCycle(cycleId)
            val lockingDate = LockingDateUtils.buildLockingDate(lockNumberDays, lockTimeOfDay, cycle.endDate)
            val parsedDate = parseDateNoZone(lockingDate, "yyyy-MM-dd HH:mm:ss")
            return formatDateDefault(parsedDate, "MMM dd hh:mm aa")
        } else {
            return null
        }
    }

    override fun isSurveyItemPending(id: Long): Boolean {
        return headerDao.isActive(id)
    }

    override fun hasSurveyReportFile(id: Long): Boolean {
        return headerDao.hasHeader(id)
    }

    override fun updateSurveyStatus(cycleId: Long?, headerId: Long) {
        headerDao.markDeleted(cycleId, headerId)
    }

    /**
     * Not part of the interface. It runs the same query as isSurveyApproved.
     */
    fun isSurveyCycleEditable(id: Long): Boolean {
        return detailDao.existsById(id)
    }

    /**
     * Pending only when all three hold: HAS_APPROVAL equals exactly 1, a pending approval exists
     * for id under the type id for code "osa", and no approval response exists. If a response is
     * present, the result is false even when an approval is pending.
     */
    override fun isSurveyApprovalPending(id: Long): Boolean {
        val hasApproval = settingsDao.countByCode("HAS_APPROVAL", 0) == 1
        val typeId = transactionTypeDao.getIdByCode("osa")
        val hasPending = approvalDao.hasApprovalResponse(id, typeId)
        return (approvalDao.hasPendingApproval(id, typeId) && hasApproval) && !hasPending
    }

    override fun setSurveyState(id: Long, state: Int) {
        headerDao.updateCycleStatus(id, state)
    }

    /**
     * Same rule as canEditSurvey, but the cycle comes from the header with this id. A missing
     * header sends a null cycleId to hasStatus.
     */
    override fun isSurveyWithinRange(id: Long): Boolean {
        val postRange = settingsDao.countByCode("PRICE_SURVEY_POST_RANGE", 7)
        return cycleDao.hasStatus(headerDao.getHeaderById(id)?.cycleId, postRange, 6)
    }

}
