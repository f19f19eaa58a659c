package inventory.ocr

import android.graphics.Bitmap
import app.attendance.contract.PageController
import app.cache.dao.SettingDao
import app.cache.dao.UserMatrixDao
import AppPreferences.PreferenceStore
import app.cloud.FileUtils
import app.imaging.ImageSource
import app.inventory.InventoryUtils
import app.cache.model2.ItemQuantity as InventoryArea
import app.inventory.dao.AutoCorrectMapDao
import app.inventory.dao.ReasonDao
import app.inventory.dao.ConfigDao
import app.inventory.dao.InventoryDao
import app.inventory.dao.ItemDao2
import app.inventory.dao.OcrApiDao2
import app.inventory.dao.OcrStoreLimitDao
import app.inventory.dao.OcrTemplateDao
import app.inventory.dao.ProductBaseDao
import app.inventory.dao.SelloutEntityDao
import app.inventory.dao.SurveyBaseDao
import app.inventory.dao.TransactionDetailDao
import app.inventory.dao.TransactionOcrImageDao
import app.inventory.dao.TransactionOcrRequestDao
import app.inventory.dao.UomDao
import app.inventory.model2.CycleCountDetail
import app.inventory.model2.InventoryType
import app.inventory.model2.Reason
import app.inventory.model2.TransactionDetail
import app.inventory.model2.UnitOfMeasure
import app.inventory.ocr.model.AreaUomOcrCode
import app.inventory.ocr.model.InventoryAreaOcrItem
import app.inventory.osa.model.ItemOcr
import app.cache.model2.ItemQuantity
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.base.PPlusApplication
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.AutoCorrectMapEntity
import com.zalvolia.inventorymoduleapi.entity.OcrStoreLimitEntity
import com.zalvolia.inventorymoduleapi.entity.OcrTemplateEntity
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity
import java.io.File
import java.util.Date

/**
 * Repository class for InventoryAreaOcr
 */
class InventoryOcrRepository(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController,
    private val preferences: PreferenceStore
) : OcrDataSource {
    private val headerDao: UserMatrixDao = db.userMatrixDao()
    private val settingDao: SettingDao = db.settingDao()

    private val ocrRequestDao: TransactionOcrRequestDao = invDb.transactionOcrRequestDao()
    private val ocrImageDao: TransactionOcrImageDao = invDb.transactionOcrRequestImageDao()

    // Transaction header and detail DAOs.
    private val txnHeaderDao: ItemDao2 = invDb.itemDao2()
    private val txnDetailDao: InventoryDao = invDb.inventoryDao()

    private val txnDetailWriteDao: TransactionDetailDao = invDb.transactionDetailDao()

    private val keyValueDao: ConfigDao = invDb.configDao()
    private val txnAreaDao: ProductBaseDao = invDb.productBaseDao()
    private val autoCorrectDao: AutoCorrectMapDao = invDb.autoCorrectMapDao()
    private val uomDao: UomDao = invDb.uomDao()
    private val reasonDao: ReasonDao = invDb.channelDao3()
    private val inventoryItemDao: SelloutEntityDao = invDb.selloutEntityDao()

    private val ocrAreaDao: OcrTemplateDao = invDb.ocrTemplateDao()
    private val ocrTemplateDao: OcrApiDao2 = invDb.ocrApiDao()
    private val storeLimitDao: OcrStoreLimitDao = invDb.ocrStoreLimitDao()
    private val cycleDao: SurveyBaseDao = invDb.surveyBaseDao()

    // Extension functions. -------------------------------------------------------------------
    // Extension function to detect when value changed.
    fun Double?.isValueChanged(b: Double?): Int = if ((this == null && b != null) ||
        (this != null && b == null) ||
        (this != null && b != null && this.compareTo(b) != 0)) 1 else 0

    /**
     * Extension to format date as needed.
     */
    private val Date.dateFmt: String get() = formatDateDefault(this, "yyyy-MM-dd HH:mm:ss")

    /**
     * Extension to format date as needed.
     */
    private val Date.dateFmt2: String get() = formatDateDefault(this, "yyyyMMddHHmmssSSS")

    // Interface implementation(s). ------------------------------------------------------------
    /**
     * All auto-correct map entries.
     */
    override fun getAutoCorrectMaps(): List<AutoCorrectMapEntity> = this.autoCorrectDao.getAll()

    /**
     * Get the "textract" call timeouts (connection/socket), in milliseconds.
     */
    override fun getTextractTimeouts(): Pair<Int, Int> {
        // Settings are stored in seconds and returned in milliseconds. The defaults give 10 * 1000
        // = 10000 ms to connect and 45 * 1000 = 45000 ms for the socket.
        val connectTout = this.settingDao.getSettingInt("TEXTRACT_CONNECTION_TIMEOUT", 10) * 1000
        val socketTout = this.settingDao.getSettingInt("TEXTRACT_SOCKET_TIMEOUT", 45) * 1000
        return Pair(connectTout, socketTout)
    }

    /**
     * Get the "Textract" service's region code to use.
     */
    override fun getTextractRegionCode(): String = this.settingDao.getSettingString("TEXTRACT_REGION_CODE", "us-west-2")

    /**
     * Get the transaction date.
     */
    override fun getTransactionDate(transactionId: Long): String = this.txnAreaDao.getNameById(transactionId)

    /**
     * Get the inventory area type label used in the application.
     */
    override fun getAreaLabel(): String = this.headerDao.getValueByKey("device_inventory_areas", "Inventory Area")

    /**
     * Get the network latency threshold for OCR.
     */
    override fun getLatencyThreshold(): Int = this.settingDao.getSettingInt("OCR_NETWORK_LATENCY_THRESHOLD", 500)

    /**
     * Get the maximum size for OCR images.
     */
    override fun getMaxImageSize(): Int = this.keyValueDao.countByCode("OCR_IMAGE_MAX_SIZE", 1000) * 1024

    /**
     * Whether out-of-stock handling for OCR is enabled.
     */
    override val isOosEnabled: Boolean get() = this.keyValueDao.countByCode("OCR_OOS", 1) == 1

    /**
     * Get the image source to use for OCR.
     */
    override fun getImageSource(): ImageSource {
        val srcKey = this.keyValueDao.countByCode("OCR_IMAGE_SOURCE", ImageSource.DocumentScanner.value)

        // An unrecognised stored value falls back to DocumentScanner instead of failing.
        return ImageSource.values().find { it.value == srcKey } ?: ImageSource.DocumentScanner
    }

    /**
     * Whether out-of-stock days are configured.
     */
    override val isOutOfStockEnabled: Boolean get() = this.keyValueDao.countByCode("INV_DAYS_OOS", 0) > 0

    /**
     * Whether the ML API is called for OCR.
     */
    override val isMlApiEnabled: Boolean get() = this.keyValueDao.countByCode("OCR_CALL_ML_API", 0) > 0

    /**
     * All active reasons.
     */
    override fun getReasons(): List<Reason> = this.reasonDao.allActiveReasons

    /**
     * Retrieve the items of the first matching header's inventory tab.
     */
    override fun getItemsForTransactionId(inventoryTypeId: Long, transactionId: Long): List<ItemQuantity> {
        // Only the first header is used. An empty result throws IndexOutOfBoundsException.
        val header = this.txnHeaderDao.getHeaders(transactionId, inventoryTypeId)[0]
        return this.txnDetailDao.getItemsForInventoryTab(transactionId, inventoryTypeId, header.inventoryTabId)
    }

    /**
     * The cycle's areas that set quantities to zero when out of stock, by area name.
     */
    override fun getOutOfStockAreas(storeId: Long, cycleId: Long): List<ItemQuantity> = this.txnDetailDao.getFlagsByOwner(cycleId, storeId)

    /**
     * Whether an item may be added for the given inventory type.
     */
    override fun canAddItem(transactionId: Long, inventoryTypeId: Long, itemId: Long, ownerId: Long): Boolean {
        val inventoryType = this.inventoryItemDao.getItemById(inventoryTypeId)
        // The item-count limit applies only to a known type whose status is not 1 and that has a
        // parent. Any other case, including an unknown type id, allows the item.
        if (inventoryType != null && inventoryType.status != 1 && inventoryType.carryoverFromId != null) {
            val maxItems = this.txnDetailDao.getMaxItems()
            return !this.txnDetailDao.isItemCountExceeded(inventoryTypeId, itemId, ownerId, transactionId, maxItems)
        }
        return true
    }

    /**
     * Save OCR results: add carryover items, update detail records and apply out-of-stock reasons.
     */
    override fun completeOcr(transactionId: Long, ownerId: Long, data: List<InventoryAreaOcrItem>) {
        // Date string for the new records.
        val utcNow = InventoryUtils.currentUtcDate("yyyy-MM-dd HH:mm:ss")

        // USER_ID is stored as a string and parsed to Long. The default "-1" gives -1.
        val inventoryMode = this.preferences.getString("USER_ID", "-1").toLong()
        val userName = this.preferences.getString("USERNAME", "")

        // Stays false unless at least one carried item exists. In that case the carryover pass
        // below is skipped.
        var needingIntake = false
        // Add carryover items before processing OCR.
        data.filter { it.carriedTag == true } .distinctBy { it.id }.forEach { item ->
            needingIntake = true
            // Carried items start at quantity 0. distinctBy gives one record per item id even if
            // the item appears more than once in the data.
            val newRec = CycleCountDetail(
                inventoryMode,
                item.id,
                0,
                ownerId, userName,
                utcNow, utcNow, userName,
                2, 1
            )
            this.txnDetailWriteDao.insert(newRec)
        }

        if (needingIntake) {
            // A null header list skips the carryover pass.
            this.txnHeaderDao.getItemsByOwner(transactionId, ownerId)?.forEach { header ->
                if (this.settingDao.getSettingInt("HAS_PSM_LAYOUT", 0) > 0 || InventoryUtils.isDisplayAllItems(PPlusApplication.getApp(), header.inventoryTypeId)) {
                    val shouldCheckSVN = InventoryUtils.isNotCarriedActive(PPlusApplication.getApp())
                    this.txnDetailDao.addCarryoverItems(PPlusApplication.getApp(), header.id, ownerId, true, shouldCheckSVN, header.inventoryTabId)
                }
            }
        }

        // Updated details are collected across all tabs and written once by insertDetails after
        // the loop.
        val detailsToUpdate = mutableListOf<TransactionDetail>()

        val outOfStockMap = mutableMapOf<Long, Pair<Long, Long?>>()

        // Tab ids come from editable UOMs only. A tab whose UOMs are all read-only is never
        // processed.
        val invTabIds = data.iterator().asSequence()
            .flatMap { it.uoms.iterator().asSequence() }
            .filter { it.isEditable }
            .map { it.typeId }
            .distinct()
            .toList()

        // Each tab is processed only when its OCR_AREA setting is exactly 1.
        invTabIds.forEach { inventoryTabId ->
            if (InventoryUtils.getInventoryDao(PPlusApplication.getApp()).countMatching("OCR_AREA", inventoryTabId, 0) == 1) {
                this.txnHeaderDao.findItem(ownerId, inventoryTabId, transactionId)?.let { header ->
                    // Items with a UOM belonging to this inventory area:
                    data.filter {
                        // Only active, mapped items are used. Items flagged as not carried are
                        // included only once they are tagged as carried.
                        it.status == 1 &&
                                it.isMapped &&
                                if (it.isNotCarried)
                                    it.carriedTag == true
                                else
                                    true
                    }.filter { item -> item.uoms.any { it.typeId == inventoryTabId } }.distinctBy { it.id }.forEach { item ->
                        if (item.uoms.any { it.isEditable }) {
                            // An item takes the out-of-stock path only if it has a reason, its
                            // type sets quantities to zero when out of stock, and its UOM sum
                            // truncates to 0. A null sum counts as 0, and so does 0.4. These items
                            // skip the detail updates below and are handled after the save.
                            if (item.isOutOfStock && item.outOfStockReason != null && InventoryUtils.isSetToZeroWhenOos(PPlusApplication.getApp(), header.inventoryTypeId) && (item.sumOfUoms?.toInt() ?: 0) == 0) {
                                // The key is the item id. If the same item qualifies under several
                                // inventory tabs, the last tab's reason and days are kept.
                                outOfStockMap[item.id] = Pair(item.outOfStockReason!!.id, item.daysOutOfStock)
                            } else {
                                item.uoms.forEach { uom ->
                                    // Update the existing detail record with the OCR values:
                                    val currentDetail = this.txnDetailDao.findDetail(header.id, item.id, uom.uomId)
                                    if (currentDetail != null) {
                                        currentDetail.ocrScanned = 1
                                        // Gives 1 when exactly one side is null or both differ by
                                        // compareTo, and 0 otherwise. For example, 3.0 vs null
                                        // gives 1 and null vs null gives 0.
                                        currentDetail.ocrEdited = uom.quantity.isValueChanged(uom.originalValue) // Compare new qty to original qty
                                        currentDetail.ocrFromValue = uom.originalValue.toString() // Store original qty
                                        currentDetail.ocrToValue = uom.quantity.toString() // Store current qty value
                                        currentDetail.quantity = uom.quantity
                                        // The OCR quantity replaces any earlier out-of-stock
                                        // reason and days on this row.
                                        currentDetail.reasonId = 0L
                                        currentDetail.daysOOS = null
                                        detailsToUpdate.add(currentDetail)
                                    } else if (this.settingDao.getSettingInt("HAS_PSM_LAYOUT", 0) <= 0 && !InventoryUtils.isDisplayAllItems(PPlusApplication.getApp(), inventoryTabId)) {
                                        // The item has no detail records yet; add one for each of its UOMs:
                                        val headerId = header.id
                                        // One row is inserted per child id, each holding
                                        // uom.quantity. The re-read below finds a row only when
                                        // one of those child ids equals uom.uomId. Its quantity is
                                        // not set again because the insert already stored it.
                                        this.txnDetailDao.getChildIds(item.id).forEach { childId ->
                                            this.txnDetailDao.insertAndGetId(TransactionDetail(headerId, item.id, uom.quantity, childId, 0L, 1, 1, null))
                                        }
                                        val currentDetail2 = this.txnDetailDao.findDetail(header.id, item.id, uom.uomId)
                                        if (currentDetail2 != null) {
                                            currentDetail2.ocrScanned = 1
                                            currentDetail2.ocrEdited = uom.quantity.isValueChanged(uom.originalValue) // Compare new qty to original qty
                                            currentDetail2.ocrFromValue = uom.originalValue.toString() // Store original qty
                                            currentDetail2.ocrToValue = uom.quantity.toString() // Store current qty value
                                            detailsToUpdate.add(currentDetail2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Save the updated details.
        this.txnDetailDao.insertDetails(detailsToUpdate)

        // Apply out-of-stock reasons to the affected items:
        outOfStockMap.forEach { (id, pair) ->
            val typeID = id
            val reasonId = pair.first
            val daysOOS = pair.second
            val storeID = ownerId
            val csID = transactionId
            // Every detail row of the item for this store and transaction gets a null quantity and
            // the chosen reason and days.
            this.txnDetailDao.getIdsForOwner(csID, typeID, storeID).also { ids ->
                this.txnDetailDao.updateDetailsQuantity(ids, null, reasonId, daysOOS)

                val rootHeaders = mutableListOf<InventoryArea>()
                this.txnDetailDao.getAllTransactionInventoryTypes(csID, storeID).forEach { area ->
                    val wasAdded = this.txnDetailDao.updateHeader(area.typeId, typeID, storeID, csID)
                    if (!InventoryUtils.isDisplayAllItems(PPlusApplication.getApp(), area.typeId) || wasAdded) {
                        rootHeaders.add(area)
                    }
                }

                rootHeaders.forEach { header ->
                    this.txnDetailDao.findHeader(header.typeId, csID, storeID)?.let { txHeader ->
                        if (!this.txnDetailDao.deleteHeader(txHeader.id, typeID)) {
                            // Add a detail record for each of the item's UOMs:
                            this.txnDetailDao.getChildIds(typeID).forEach { childId ->
                                val initialQty = if (reasonId > 0) this.txnDetailDao.getParentQuantity(txHeader.inventoryTypeId, txHeader.ownerId, typeID, childId, txHeader.cycleId, txHeader.transactionDate) else 0.0
                                val newRec2 = TransactionDetail(txHeader.id, typeID, initialQty, childId, reasonId, 1, 1, null)
                                this.txnDetailDao.insertAndGetId(newRec2)
                            }
                        }
                    }
                }

            }
        }
    }

    override fun getUomsFromContext(storeId: Long, cycleId: Long): List<UnitOfMeasure> = this.txnDetailDao.getOwnerRecords(storeId, cycleId)

    override fun getInventoryTypes(storeId: Long, cycleId: Long): List<InventoryType> = this.txnDetailDao.getInventoryTypes(storeId, cycleId)

    fun getInventoryAreas(storeId: Long, cycleId: Long): List<InventoryArea> = this.txnDetailDao.getAllTransactionInventoryTypes(cycleId, storeId)

    /**
     * The items of the owner's inventory tabs in the cycle (typeId is the cycle), each once.
     */
    override fun listItems(ownerId: Long, typeId: Long): List<ItemOcr> =
        this.txnHeaderDao.getItemsByOwner(typeId, ownerId).mapNotNull { it.inventoryTabId }.distinct()
            .flatMap { tabId -> this.txnDetailDao.getDetailList(typeId, ownerId, tabId) }.distinctBy { it.id }

    /**
     * Get a UnitOfMeasure code string from Id.
     */
    override fun getUom(uomId: Long): String {
        return this.uomDao.getShortNameById(uomId)
    }

    override fun getAreaUomOcrCodes(categoryId: Long, transactionId: Long): List<AreaUomOcrCode> {
        val uomCodes = mutableListOf<AreaUomOcrCode>()
        val codes = this.txnDetailDao.getCategoryMappings(transactionId, categoryId)
        // The rows are copied into a new list of AreaUomOcrCode, so callers never hold the DAO's
        // own objects.
        codes.forEach { uomCodes.add(AreaUomOcrCode(it.typeName.orEmpty(), it.typeId, it.uomName.orEmpty(), it.uomId, it.combinedCode.orEmpty())) }

        return uomCodes
    }

    // ====================================================================================

    /**
     * Find the OCR templates of the inventory areas, with their request counts and store limits.
     */
    override fun getOcrTemplates(categoryId: Long, transactionId: Long): List<OcrTemplateEntity> {
        val templates = mutableListOf<OcrTemplateEntity>()
        this.ocrAreaDao.getByHeaderAndName(categoryId, "device_inventory_areas").let {
            for (entity in it) {
                entity.ocrApi = this.ocrTemplateDao.findById(entity.ocrApiId)
                val limit = getStoreLimit(categoryId,entity.id)
                // A missing count is shown as 0. The limit stays null when no store limit exists.
                val count = getRemainingRows(categoryId, transactionId, entity.id) ?: 0
                entity.ocrCountInfo = Pair(count, limit)
                templates.add(entity)
            }
        }

        return templates
    }

    /**
     * Get the count of OCR requests for the template in the cycle's month.
     */
    override fun getRemainingRows(categoryId: Long, transactionId: Long, templateId: Long): Int? {
        // The count is looked up by the cycle name from cycleDao, not by the transaction id as in
        // getOcrRequestCount. Transactions sharing a cycle name therefore share the count.
        val cycleMonth = this.cycleDao.getNameById(transactionId)
        return this.ocrRequestDao.findIdByName(categoryId, cycleMonth, templateId)
    }

    override fun getOcrRequestCount(categoryId: Long, transactionId: Long, templateId: Long): Int? {
        return this.ocrRequestDao.findId(categoryId, transactionId, templateId)
    }

    /**
     * Get the OCR limit stored for the given keys.
     */
    override fun getStoreLimit(categoryId: Long, id: Long): Int? {
        return this.storeLimitDao.findByKeys(categoryId, id)?.limit
    }

    /**
     * Saves an inventory area OCR image and records it against the matching OCR request.
     */
    override fun uploadImage(map: Bitmap, savePath: File, categoryId: Long, transactPk: Long, headerId: Long, status: Int): String? {
        // Load the associated header record...
        val head = this.headerDao.getByKey("device_inventory_areas")!! // Get header info
        // Without a matching request nothing is saved and null is returned, so putRequest must run
        // before an image is uploaded.
        val currRequest = this.ocrRequestDao.findRequest(categoryId, transactPk, head.moduleCode,headerId)
        if (currRequest != null) {
            val imageTime = this.timeProvider.now().date
            val displayNow = imageTime.dateFmt
            // The name carries a millisecond timestamp. Two images for the same area code in the
            // same millisecond get the same name.
            val imageName = "${head.moduleCode}_${imageTime.dateFmt2}.png"
            val appSchema = this.preferences.getValue("SCHEMA_NAME")
            val s3Bucket = "$appSchema/inventory-area-ocr/$imageName"
            if (FileUtils.saveBitmap(map, savePath, imageName)) {
                val newEntity =
                        TransactionOcrRequestImageEntity(0, currRequest.id, s3Bucket, imageName, displayNow, 0, status, 6, 6)
                this.ocrImageDao.insertAndGetId(newEntity)
            }
            // This path is returned whether or not the bitmap was saved. An image row is recorded
            // only when saveBitmap succeeds.
            return s3Bucket
        }

        return null
    }

    /**
     * Saves an OCR request for the given configuration.
     */
    override fun putRequest(status: Int, categoryId: Long, transPk: Long, headerId: Long) {
        // Load the associated header record...
        val head = this.headerDao.getByKey("device_inventory_areas")!! // Get header info
        val month = this.cycleDao.getNameById(transPk)
        // See if a request exists for this inventory area OCR upload configuration:
        var currItem = this.ocrRequestDao.findRequest(categoryId, transPk, head.moduleCode,headerId)
        // Update current request (if exists) or insert a new one.
        if (currItem != null) {
            // The existing entity keeps its id. A new entity is built with id 0, and both branches
            // go through the same insert call.
            currItem.count = status
            currItem.status = 6
        } else {
            // The user id is parsed from the USER_ID preference, as in completeOcr.
            currItem = TransactionOcrRequestEntity(0, this.preferences.getString("USER_ID", "-1").toLong(), categoryId, transPk, headerId, month, head.moduleCode, status, 0, 6)
        }
        this.ocrRequestDao.insertAndGetId(currItem)
    }

    /**
     * Updates the status of the image with the given name.
     */
    override fun putSetting(imageName: String, status: Int) {
        // The image row is matched by its file name, which uploadImage builds from the area code
        // and a timestamp.
        this.ocrImageDao.updateStatus(imageName, status)
    }

}
