/*
 * Reads and writes pop transaction detail data, using DAOs of PplusDb taken once at construction.
 * copyAttachments moves chosen photos from the cache into app storage and replaces a detail's
 * attachment rows, and getSettings later reads those rows back as photo filenames. getPhotoState
 * and getTransactionKey combine promo, material, header and store lookups into display values and
 * a key string. The other getters each wrap one DAO or setting lookup.
 */
package app.promo.repository

import android.content.Context
import app.attendance.contract.PageController
import app.attendance.model.AttendanceAttachment
import app.core.feature.photo.PhotoSource
import app.cloud.FileUtils
import app.inventory.model.TitledItem
import app.promo.info.PopDetailItem
import app.promo.info.PopInfoItem
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PopTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.io.File

class PopDetailDataSourceImpl(
    db: PplusDb,
    invDb: InventoryModuleDatabase,
    private val timeProvider: PageController
) : PopDetailDataSource {
    private val promoDao = db.promoDao()
    private val materialDao = db.materialDao()
    private val attachmentDao = db.transactionDao()
    private val transactionDao = db.scheduleSyncBase()
    private val settingDao = db.settingDao()
    private val stockDao = db.storeAllocationDao()
    private val popTransactionDao = db.popTransactionDao()
    private val popDetailDao = db.popTransactionDetailDao()
    private val photoDao = db.storeDao()

    /**
     * Replaces every attachment of popId. Old rows and their files in filesDir/pop/images are
     * cleared first. Then each path is copied from cacheDir/pop/images and gets a new row only if
     * the copy exists. copyTo does not overwrite by default, so a destination that is still
     * present makes it throw and ends the loop, leaving earlier paths recorded.
     */
    override fun copyAttachments(context: Context, compId: Long, popId: Long, paths: List<String>) {
        // All rows inserted in one call share this single timestamp.
        val now = timeProvider.now().date.formatDateDefault("yyyy-MM-dd HH:mm:ss")
        val dir = File(context.filesDir, "pop/images")
        val tmp = File(context.cacheDir, "pop/images")
        val tableId = attachmentDao.getTableId("txn_pop_detail")
        attachmentDao.getAttachments(tableId, popId).forEach { item ->
            attachmentDao.deleteById(item.id)
            val file = File(dir, item.filename)
            FileUtils.deleteFile(file)
        }
        paths.forEach { path ->
            val src = File(tmp, path)
            val dst = File(dir, path)
            // If the source is missing, copyTo throws before the cache file is deleted or any row
            // is written for that path.
            src.copyTo(dst)
            src.delete()
            if (dst.exists()) {
                // The row carries tableId, popId, compId, path (passed twice) and now (passed
                // twice).
                val item = AttendanceAttachment(0L, tableId, popId, "code", compId, path, path, 1, 1, now, now, 1)
                attachmentDao.insert(item)
            }
        }
    }

    override fun getPromoName(id: Long): String {
        return promoDao.getPromoCode(id).orEmpty()
    }

    override fun getSource(): Int {
        // Integer setting POP_IMAGE_MAX_FILE_SIZE, with 200 passed as the fallback.
        return settingDao.getSettingInt("POP_IMAGE_MAX_FILE_SIZE", 200)
    }

    override fun getCompanies(): List<TitledItem> {
        // A null result from listEntries yields an empty list rather than null.
        return promoDao.listEntries()?.map {
            TitledItem(it.id, it.description)
        } ?: ArrayList()
    }

    override fun getTransaction(id: Long): PopTransaction? {
        return popTransactionDao.findById(id)
    }

    override fun getTitle(): String {
        return settingDao["TRADE_PROMO_LABEL", "Promo"]
    }

    override fun getDetail(id: Long): PopTransactionDetail? {
        return popDetailDao.findById(id)
    }

    /**
     * Copies the detail row into a PopDetailItem. When attachments exist, photos is set to their
     * filenames in DAO order. Returns null when no detail row has this id, even if attachments
     * exist.
     */
    override fun getSettings(id: Long): PopDetailItem? {
        val txnType = transactionDao.getLatestIdByDate("txn_pop_detail")
        val txnDetail = popDetailDao.findById(id)
        val attachments = attachmentDao.getAttachments(txnType, id)
        val item = txnDetail?.let {
            PopDetailItem(
                id = it.id,
                headerId = it.headerId,
                promoId = it.promoId,
                materialId = it.materialId,
                type = it.type,
                referenceNo = it.referenceNo,
                quantity = it.quantity,
                date = it.date,
                remarks = it.remarks,
                receivedBy = it.receivedBy,
                reasonId = it.reasonId,
                hasUpdate = it.hasUpdate
            )
        }
        if (attachments.isNotEmpty() && item !== null) {
            item.photos = attachments.map { it.filename }.toMutableList()
        }
        return item
    }

    override fun saveDetail(detail: PopTransactionDetail): Long {
        return popDetailDao.insertDetail(detail)
    }

    override fun getPhotoState(orderId: Long, compId: Long, matId: Long): PopInfoItem {
        val promo = promoDao.getDescription(compId)
        val item = materialDao.findNameById(matId)
        val promoHeader = popTransactionDao.findById(orderId)
        val popDetail = popDetailDao.getByTransaction(orderId).firstOrNull { it.promoId == compId && it.materialId == matId }
        // Allocation prefers the matching detail row's value. Only when no such row exists is the
        // store allocation looked up, and that branch throws if orderId has no header. A null in
        // either branch becomes 0. For example, a detail with allocation 5 gives "5", and no
        // detail with no store allocation gives "0".
        val alloc = if (popDetail == null)
            stockDao.findAllocation(promoHeader!!.storeId, compId, matId) ?: 0
        else
            popDetail.allocation ?: 0
        // Each flag is an integer setting with the fallback shown; the photo source falls back to
        // PhotoSource.BOTH's id.
        val deliveryReceiptNo = settingDao.getSettingInt("MAT_DR_NO", 1)
        val pulloutReferenceNo = settingDao.getSettingInt("MAT_PULLOUT_REF_NO", 1)
        val allowPullout = settingDao.getSettingInt("MAT_ALLOW_PULLOUT", 0)
        val allowPhoto = settingDao.getSettingInt("MAT_ALLOW_PHOTO", 1)
        val photoSource = settingDao.getSettingInt("MAT_PHOTO_SOURCE", PhotoSource.BOTH.id)
        return PopInfoItem(
            promo = promo.orEmpty(),
            material = item.orEmpty(),
            hasDeliveryReceiptNo = deliveryReceiptNo,
            hasPulloutReferenceNo = pulloutReferenceNo,
            hasPullout = allowPullout,
            hasPhoto = allowPhoto,
            photoSource = photoSource,
            allocation = alloc.toString()
        )
    }

    /**
     * Builds promoCode_materialCode_store_transactionDate, where the store part is storeCode, or
     * name when that is null. A missing promo, material or header throws at !!, and a missing
     * store puts the text null into the key.
     */
    override fun getTransactionKey(orderId: Long, compId: Long, matId: Long): String {
        val pop = promoDao.findById(compId)
        val poc = materialDao.findById(matId)
        val poh = popTransactionDao.findById(orderId)
        val sto = photoDao.getItemById(poh!!.storeId)
        return "${pop!!.code}_${poc!!.code}_${sto?.storeCode ?: sto?.name}_${poh.transactionDate}"
    }
}
