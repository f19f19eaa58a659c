/*
 * Implements the competitor promo store over two Room databases. Promo headers, details,
 * attachments, settings, labels, locations and promo types come from PplusDb, while companies,
 * brands and inventory items come from InventoryModuleDatabase. Most methods read one DAO and map
 * its rows into TitledItem lists or setting-driven flags. getStatus joins a header and a detail
 * that share one id, fills in their display names and adds stored photo filenames. sendPromoFiles
 * is the write path for photos.
 */
package app.promo.repository

import android.content.Context
import app.attendance.contract.PageController
import app.attendance.model.AttendanceAttachment
import app.cloud.FileUtils
import app.core.feature.photo.PhotoSource
import app.inventory.model.TitledItem
import app.promo.info.CompetitorDetailItem
import app.promo.info.CompetitorInfoItem
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.CompetitorPromoTransaction
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.io.File

/**
 * timeProvider serves only as a clock: sendPromoFiles takes its attachment timestamps from
 * timeProvider.now().
 */
class CompetitorPromoDataSourceImpl(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController
) : CompetitorPromoDataSource {

    private val competitorTransactionDao = db.competitorPromoDao()
    private val competitorDetailDao     = db.competitorPromoDetailDao()
    /**
     * manufacturerDao and companyDao are both taken from invDb.companyDao(). getNameById reads
     * companies through the first, while getAllItems and getStatus read them through the second.
     */
    private val manufacturerDao         = invDb.companyDao()
    private val attachmentDao           = db.attachmentDao()
    private val tableIdDao              = db.scheduleSyncBase()
    private val settingsDao             = db.settingDao()
    private val textDao                 = db.labelDao()
    private val brandDao          = invDb.brandDao()
    private val itemDao         = invDb.inventoryItemDao()
    private val locationDao               = db.promoLocationDao()
    private val promoTypeDao            = db.promoTypeDao()
    private val companyDao             = invDb.companyDao()


    /**
     * Replaces the photo set of one detail. Every existing attachment of the detail is removed
     * along with its file in filesDir/competitor/images. Each key then names a file in
     * cacheDir/competitor/images that is moved across and recorded as a new attachment tied to
     * detailId and transactionId. An empty keys list only clears the detail's photos.
     */
    override fun sendPromoFiles(context: Context, transactionId: Long, detailId: Long, keys: List<String>) {

        // One timestamp, formatted as yyyy-MM-dd HH:mm:ss, fills both date arguments of every
        // attachment created in this call.
        val date = timeProvider.now().date.formatDateDefault("yyyy-MM-dd HH:mm:ss")
        val general = File(context.filesDir, "competitor/images")
        val cache   = File(context.cacheDir, "competitor/images")
        // The table id is looked up by the name txn_competitor_promo_detail, and the same id
        // scopes both the deletions and the inserts below.
        val tableId = attachmentDao.getTableId("txn_competitor_promo_detail")

        attachmentDao.getAttachments(tableId, detailId).forEach { attachment ->
                attachmentDao.deleteAttachment(attachment.getId())
                FileUtils.deleteFile(File(general, attachment.getFilename()))
            }
            keys.forEach { key->
                val fFrom = File(cache, key)
                val fTo = File(general, key)
                // copyTo runs without overwrite, so it throws if the target already exists; it
                // also throws if the cache file is missing. The deletion loop above first removes
                // the files of the detail's earlier attachments.
                fFrom.copyTo(fTo)
                fFrom.delete() // removing file from cache
                // A row is written only when the copy is present in the files directory. The key
                // is passed for both name arguments.
                if(File(general, key).exists()) {
                    val newAttachment = AttendanceAttachment(
                        0L,
                        tableId,
                        detailId,
                        "code",
                        transactionId,
                        key,
                        key,
                        1,
                        1,
                        date,
                        date,
                        1
                            )
                    attachmentDao.insert(newAttachment)
                }
            }
    }


    // ── GETTERS ──────────────────────────────────────────────
    override fun getTransaction(transactionId: Long): CompetitorPromoTransaction? {
        return competitorTransactionDao.findById(transactionId)
    }
    override fun getCurrentKey(): String? {
        return textDao.getValueByKey("device_competitor_activities", "Competitor Activity")
    }

    override fun updateTransaction(header: CompetitorPromoTransaction) {
        competitorTransactionDao.updateTransaction(header)
    }

        override fun getItemsByIds(itemIds: List<Long>): List<TitledItem> {
        return itemDao.findItemsByIds(
            itemIds,
        ).map {
            TitledItem(id = it.id, title = it.shortName)
        }
    }

    override fun getAllItems(): ArrayList<TitledItem> {
        val itemList = arrayListOf<TitledItem>()
        companyDao.getAll().map { TitledItem(id = it.id.toLong(), title = it.name ?: "") }
            .also { itemList.addAll(it) }
        // OTHERS is inserted at index 0 after the mapping. For example, companies A(3) and B(5)
        // give [OTHERS(-1), A(3), B(5)], and a null company name becomes an empty title.
        itemList.add(0, TitledItem(id = -1L, title = "OTHERS"))
      return itemList
    }

    override fun getDetailById(id: Long): CompetitorPromoTransactionDetail? {
        return competitorDetailDao.findById(id)
    }

    /**
     * The two date flags are true only when the stored value is above zero, so 0 makes that date
     * optional. The photo values are passed through as integers, and isEditable is fixed to true.
     */
    override fun getSummaryStats(): CompetitorInfoItem {
        return CompetitorInfoItem(
            isStartDateRequired = settingsDao.getSettingInt("COMP_PROMO_START", 1) > 0,
            isEndDateRequired = settingsDao.getSettingInt("COMP_PROMO_END", 1) > 0,
            hasPhoto = settingsDao.getSettingInt("COMP_ALLOW_PHOTO", 1),
            photoCount = settingsDao.getSettingInt("COMP_PROMO_PHOTO_LIMIT", 1),
            photoSource = settingsDao.getSettingInt("COMP_PROMO_PHOTO_SOURCE", PhotoSource.BOTH.id),
            photoMaxSize = settingsDao.getSettingInt("PROMO_IMAGE_MAX_FILE_SIZE", 200),
            isEditable = true
        )
    }

    /**
     * Builds the promo location pick list; unlike the item, brand and company lists, it gets no
     * OTHERS entry.
     */
    override fun getItems(): ArrayList<TitledItem> {
        return locationDao.getAll()
            .map { TitledItem(id = it.id, title = it.name) }
            .toCollection(arrayListOf())
    }

    /**
     * Looks up the header and the detail with the same id and returns null unless both exist.
     * Company, brand and owned item names are resolved only for ids above zero and are written
     * onto the loaded entities. Location and promo type names are resolved whenever their ids are
     * non-null, and they stay null when the lookup finds nothing.
     */
    override fun getStatus(activityId: Long): CompetitorDetailItem? {
        val transaction = competitorTransactionDao.findById(activityId)
        val detail = competitorDetailDao.findById(activityId)
        return if (transaction != null && detail != null) {
            // Resolve FK names
            val companyId = transaction.companyId?.toLong()
            if (companyId != null && companyId > 0) {
                transaction.companyName = companyDao.getName(companyId)
            }
            val brandId = detail.brandId?.toLong()
            if (brandId != null && brandId > 0) {
                detail.brandName = brandDao.getCodeById(brandId)
            }
            val itemId = detail.ownedItemId?.toLong()
            if (itemId != null && itemId > 0) {
                detail.ownedItemName = itemDao.getItemCodesByIds(listOf(itemId)).firstOrNull()
            }

            val typeId  = transaction.promoLocation?.toLong()
            val pplace = if(typeId != null)  locationDao.getById(typeId)?.name else null

            val caseId  = transaction.promoType?.toLong()
            val pcase = if(caseId != null)  promoTypeDao.findById(caseId)?.name else null



            CompetitorDetailItem(
                headerId = transaction.id,
                detailId =  detail.id,
                companyId = transaction.companyId,
                companyName = transaction.companyName,
                promoName = transaction.promoName,
                promoLocation = transaction.promoLocation,
                promoLocationName = pplace,
                activityType = transaction.activityType,
                promoType = transaction.promoType,
                promoTypeName = pcase,
                mechanics = transaction.mechanics,
                startDate = transaction.promoStartDate,
                endDate = transaction.promoEndDate,
                brandId =  detail.brandId,
                brandName =  detail.brandName,
                competitorItemId = detail.competitorItemId,
                competitorItemName = detail.competitorItemName,
                ownedItemId =  detail.ownedItemId,
                ownedItemName =  detail.ownedItemName,
                promoPrice = detail.promoPrice,
                regularPrice = detail.regularPrice,
                remarks = detail.remarks,
                hasUpdate = detail.hasUpdate,
            ).also { item ->
                val tableId = tableIdDao.getLatestIdByDate("txn_competitor_promo_detail")
                // Photos are read from attachments under the table id that getLatestIdByDate
                // returns for txn_competitor_promo_detail. When there are none, item.photos keeps
                // whatever the constructor set.
                val attachments = attachmentDao.getAttachments(tableId, detail.id)
                if (attachments.isNotEmpty()) {
                    item.photos = attachments
                        .map { it.getFilename() }
                        .toCollection(ArrayList())
                }
            }
        } else null
         }

    override fun insertDetail(detail: CompetitorPromoTransactionDetail): Long {
        return competitorDetailDao.insertDetail(detail)
    }

    override fun getItemsInRange(companyId: Long, brandId: Long): ArrayList<TitledItem> {
        val list=itemDao.loadCycleItems(companyId, brandId)
        return list
            .map { TitledItem(id = it.id, title = it.shortName) }
            .toCollection(arrayListOf<TitledItem>())
            .also {
                // Items come from loadCycleItems for the given company and brand, titled by short
                // name. With OTHERS placed first, two loaded items become three entries.
                val others = TitledItem((-1).toLong(), "OTHERS")
                it.add(0, others)
            }
    }

    override fun getItemsByPromo(companyId: Long): ArrayList<TitledItem> {
        return brandDao.getDetailsByOptionalId(companyId)
            .map { TitledItem(id = it.id, title = it.shortName) }
            .toCollection(arrayListOf<TitledItem>())
            .also {
                val others = TitledItem((-1).toLong(), "OTHERS")
                it.add(0, others)
            }
    }

    override fun getNameById(id: Long): String {
        val transaction = competitorTransactionDao.findById(id)
        // The transaction must exist, otherwise the !! throws. The company is found by scanning
        // every company for the matching id. The result is the company code, or its name when the
        // code is null, then an underscore and the transaction code: code C01 with transaction
        // code 77 gives C01_77. If no company matches, the first part renders as the text null.
        val manufacturer = transaction!!.companyId?.let { id -> manufacturerDao.getAll().firstOrNull { it.id.toLong() == id } }
        return "${manufacturer?.code?:manufacturer?.name}_${transaction.transactionCode}"
    }

    override fun getItemsFiltered(fromId: Long, toId: Long): ArrayList<TitledItem> {
        return itemDao.findAllItems()
            .map { TitledItem(id = it.id, title = it.shortName) }
            .toCollection(arrayListOf<TitledItem>())
            .also {
                val others = TitledItem((-1).toLong(), "OTHERS")
                it.add(0, others)
            }
    }

    override fun isSyncRequired(): Boolean {
        // The setting is read with 0 as the second argument, and only a value above zero makes
        // this true.
        val setting = settingsDao.getSettingInt("COMP_ACT_EQUIV_SKU",0)
        val enabled = (setting > 0)
        return enabled
    }

    override fun getPendingItems(): ArrayList<TitledItem> {
       // Builds the promo type pick list, titled by type name, with no OTHERS entry.
       return promoTypeDao.getAll()
            .map { TitledItem(id = it.id, title = it.name) }
            .toCollection(arrayListOf())
    }


}
