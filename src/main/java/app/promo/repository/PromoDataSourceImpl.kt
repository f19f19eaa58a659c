/*
 * Reads and writes promo setup, detail, status and photo attachment records, combining the app
 * database with the inventory database. getItemLabels and createPromoForm share one lookup path.
 * The latest transaction for a promo gives the store id, and the promo's item map gives a type
 * value and a list of mapped ids. The type decides how those ids are filtered before they are
 * matched under that store. Photos are attachment rows keyed by the table id of "txn_promo_detail"
 * plus a detail id, with their files moved from the cache directory's promo/images into the files
 * directory's promo/images.
 */
package app.promo.repository

import android.content.Context
import app.attendance.contract.PageController
import app.attendance.model.AttendanceAttachment
import app.attendance.model.AttendanceType
import app.cloud.FileUtils
import app.inventory.model.TitledItem
import app.promo.info.PromoDetailItem
import app.promo.info.PromoInfoItem
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.io.File

/**
 * Each dao is fetched once at construction; timeProvider is read only for the timestamps that
 * savePhotos writes.
 */
class PromoDataSourceImpl(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController
) : PromoDetailDataSource {

    private val promoDao = db.promoDao()
    private val transactionDao = db.promoTransactionDao()
    private val detailDao = db.promoTransactionDetailDao()
    private val itemTypeDao = db.promoItemMapDao()
    private val attachmentDao = db.transactionDao()
    private val tableDao = db.scheduleSyncBase()
    private val settingDao = db.settingDao()
    private val promoStatusDao = db.promoStatusDao()
    // inventory dao
    private val itemDao = invDb.inventoryItemDao()
    /**
     * itemDao and inventoryLookupDao come from the same inventoryItemDao accessor; the first is
     * used here to read labels, the second to filter ids.
     */
    private val inventoryMatchDao = invDb.itemOwnerMappingDao()
    private val inventoryLookupDao = invDb.inventoryItemDao()


    override fun getLabel(): String {
        // The setting is read through the dao's index operator, with "Promo" passed alongside the
        // key.
        return settingDao["TRADE_PROMO_LABEL", "Promo"]

    }
    override fun getMaxFileSize(): Int {
        val maxFileSize = settingDao.getSettingInt("PROMO_IMAGE_MAX_FILE_SIZE", 200)

        return maxFileSize
    }



    override fun getItemName(id: Long) = promoDao.getPromoCode(id)

    override fun getItemLabels(id: Long, itemTypeId: Long): List<String> {
        // Every typed branch below dereferences this with !!, so a promo with no latest
        // transaction throws NullPointerException unless its type value falls into the else
        // branch.
        val transaction = transactionDao.getLatestByPromo(id)
        // The value returned by countByPromoId is not used as a count: it picks the AttendanceType
        // and is passed back to getItemIdsByPromo to choose which mapped ids come out.
        val targetId = itemTypeDao.countByPromoId(itemTypeId)
        val mappedItems = itemTypeDao.getItemIdsByPromo(itemTypeId, targetId)
        // The labels are item descriptions for ITEM, brand names for CATEGORY (ids filtered as
        // brands) and category names for BRAND (ids filtered as categories), limited to ids
        // matched under the transaction's pushId.
        val statusId = AttendanceType.fromValue(targetId)
        val items = when (statusId) {
            AttendanceType.ITEM -> {

                // ITEM keeps the mapped ids unchanged, matches them under the store and returns
                // item codes.
                val toDescription = inventoryMatchDao.selectIdsIn(transaction!!.storeId, mappedItems)
                itemDao.getItemCodesByIds(toDescription)

            }


            AttendanceType.CATEGORY -> {
                // Here the mapped ids pass through filterActiveItemIds before the store match.
                val vecIds = inventoryLookupDao.filterActiveItemIds(mappedItems)
                val toDescription = inventoryMatchDao.selectIdsIn(transaction!!.storeId, vecIds)
                itemDao.getItemLabelsByIds(toDescription)

            }

            AttendanceType.BRAND -> {
                // This branch filters with filterItemIds instead, and returns item names.
                val vecIds = inventoryLookupDao.filterItemIds(mappedItems)
                val toDescription = inventoryMatchDao.selectIdsIn(transaction!!.storeId, vecIds)
                itemDao.getItemNamesByIds(toDescription)
            }


            else -> {
                // Any other type value yields no labels and never reads the transaction.
                arrayListOf()
            }
        }

        return items
    }

    override fun getItemNotes(id: Long) = promoDao.getImageUrl(id)
    override fun getTransaction(id: Long) = transactionDao.getLatestByPromo(id)
    override fun getDetail(id: Long) = detailDao.getById(id)

    /**
     * Returns null when no detail row has this id; the attachment query still runs in that case.
     */
    override fun getDetailWithPhotos(id: Long): PromoDetailItem? {


        val attachmentId = attachmentDao.getTableId("txn_promo_detail")
        val promoTransactionDetail = detailDao.getById(id)
        val photos =
            attachmentDao.getAttachments(attachmentId, id)
        val tmpText = if (promoTransactionDetail == null) null else
            PromoDetailItem(
                id = promoTransactionDetail.id,
                headerId = promoTransactionDetail.headerId,
                promoId = promoTransactionDetail.promoId,
                bundles = promoTransactionDetail.bundles,
                status = promoTransactionDetail.status,
                dateExecuted = promoTransactionDetail.dateExecuted,
                reasonId = promoTransactionDetail.reasonId,
                remarks = promoTransactionDetail.remarks,
                hasUpdate = promoTransactionDetail.hasUpdate
            )

        // photos is assigned only when at least one attachment exists, so a detail without
        // attachments keeps the photos value PromoDetailItem starts with.
        if (photos.isNotEmpty() && tmpText != null) {
            // Only filenames are kept, in the dao's order; these are the keys that savePhotos
            // records.
            tmpText.photos = photos.map { attachment ->
                attachment.filename
            }.toMutableList()
        }

        return tmpText


    }

    override fun getAllStatuses(): List<PromoStatus> = promoStatusDao.getActive()
    override fun getStatus(statusId: Int): PromoStatus? = promoStatusDao.getById(statusId.toLong())

    override fun saveDetail(detail: PromoTransactionDetail) {
        // The row is written as given; no field is adjusted here.
        detailDao.updateDetail(detail)
    }

    /**
     * Replaces every photo of a detail with the given keys: each key names a cached file that is
     * moved into the files directory and recorded as an attachment carrying mapId.
     */
    override fun savePhotos(context: Context, mapId: Long, detailId: Long, keys: List<String>) {
        // One timestamp is computed for the whole batch, so every inserted row carries the same
        // value in both stamp positions.
        val stamp = formatDateDefault(timeProvider.now().date, "yyyy-MM-dd HH:mm:ss")
        val targetDir = File(context.filesDir, "promo/images")
        val sourceDir = File(context.cacheDir, "promo/images")
        val tableId = attachmentDao.getTableId("txn_promo_detail")
        // delete old file
        attachmentDao.getAttachments(
            tableId, detailId
        ).forEach {
            // Old rows and files are removed before any copy, which lets a key that was already
            // attached be copied again, since copyTo without overwrite throws
            // FileAlreadyExistsException when the target exists.
            attachmentDao.deleteById(it.id)
            FileUtils.deleteFile(
                File(targetDir, it.filename)
            )
        }
        keys.forEach { key ->
            val sourceFile = File(sourceDir, key)
            val targetFile = File(targetDir, key)
            // copyTo creates the target's parent directories and throws NoSuchFileException when
            // the source is missing.
            sourceFile.copyTo(targetFile)
            sourceFile.delete()
            // A row is inserted only when the target file exists after the copy.
            if (File(targetDir, key).exists()) {

                val attachment =
                    AttendanceAttachment(
                        0L,
                        tableId,
                        detailId,
                        "code",
                        mapId,
                        key,
                        key,
                        1,
                        1,
                        stamp,
                        stamp,
                        1
                    )

                attachmentDao.insert(
                    attachment
                )
            }
        }
    }

    /**
     * Maps data into the form item used by the UI.
     */
    override fun createPromoForm(setup: Long, code: Long): PromoInfoItem {
        // setup selects the transaction whose store id scopes the count, while code selects the
        // summary and the item map.
        val item = promoDao.getSummary(code)
        val transaction = transactionDao.getLatestByPromo(setup)
        val targetId = itemTypeDao.countByPromoId(code)
        val mappedItems = itemTypeDao.getItemIdsByPromo(code, targetId)
        val statusId = AttendanceType.fromValue(targetId)
        // Counts instead of listing: a BRAND map [4, 7, 9] that filterItemIds cuts to [4, 9], with
        // only 9 matched under the store, gives itemCount 1; an unknown type gives 0.
        val total = when (statusId) {
            AttendanceType.ITEM -> {
                inventoryMatchDao.countIdsIn(transaction!!.storeId, mappedItems)

            }


            AttendanceType.CATEGORY -> {
                val vecIds = inventoryLookupDao.filterActiveItemIds(mappedItems)
                inventoryMatchDao.countIdsIn(transaction!!.storeId, vecIds)

            }


            AttendanceType.BRAND -> {
                val sql = inventoryLookupDao.filterItemIds(mappedItems)
                inventoryMatchDao.countIdsIn(transaction!!.storeId, sql)

            }


            else -> {
                0
            }
        }


        // Null text fields of the summary become empty strings; the photo and remark fields pass
        // through unchanged.
        return PromoInfoItem(
            id = item.id,
            name = item.name ?: "",
            type = item.type ?: "",
            location = item.location ?: "",
            itemCount = total,
            mechanics = item.mechanics ?: "",
            startDate = item.startDate ?: "",
            endDate = item.endDate ?: "",
            photoRefS3Key = item.photoRefS3Key,
            hasBundle = item.hasBundle,
            hasPhoto = item.hasPhoto,
            photoCount = item.photoCount,
            photoSource = item.photoSource,
            hasRemarks = item.hasRemarks,
            remarksLabel = item.remarksLabel
        )
    }

    override fun getMapItems(): List<TitledItem> {
        // A null result from the dao becomes an empty list; each entry keeps only its id and
        // description.
        return promoDao.listAllEntries()?.map { map ->
            TitledItem(
                map.id,
                map.description
            )
        } ?: arrayListOf()

    }

}
