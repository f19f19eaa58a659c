/*
 * Stores and queries promo transactions in PplusDb and checks item eligibility against the
 * inventory module database. createTransaction inserts a header, reads it back, then fills detail
 * rows from eligible items and from an earlier transaction's carry-over. deleteTransaction removes
 * attachments first, then details, then the header. canSubmit and hasEligiblePromo share one date
 * rule, driven by PROMO_WITH_ATTENDANCE and by the open-attendance test that findPendingId also
 * uses. isEligible serves both creation and hasEligiblePromo, so changing it changes both.
 */
package app.promo.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.attendance.contract.PageController
import app.attendance.model.AttendanceType
import app.cache.dao.PromoDao
import app.cache.dao.PromoStatusDao
import app.cache.dao.PromoTransactionDao
import app.cache.dao.PromoTransactionDetailDao
import app.cache.dao.ScheduleSyncBase
import app.cache.dao.SettingDao
import app.cache.dao.StoreItemDao
import app.cache.dao.TransactionDao
import app.cache.dao.UserMatrixDao
import app.inventory.dao.InventoryItemDao
import AppPreferences.PreferenceStore
import app.util.formatDateDefault
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.io.File

/**
 * DAO references are taken once at construction, eligibility counts also query inventoryDb, and
 * timeProvider supplies every current time.
 */
class PromoRepositoryImpl(
    private val context: Context,
    private val database: PplusDb,
    private val inventoryDb: InventoryModuleDatabase,
    private val timeProvider: PageController,
    private val preferences: PreferenceStore
) : PromoRepository {
    private val promoDao: PromoDao = database.promoDao()
    private val promoTransactionDao: PromoTransactionDao = database.promoTransactionDao
    private val promoTransactionDetailDao: PromoTransactionDetailDao = database.promoTransactionDetailDao()
    private val attachmentDao: TransactionDao = database.attachmentDao
    private val settingDao: SettingDao = database.settingDao()
    private val promoStatusDao: StoreItemDao = database.storeDao()
    private val transactionDao: ScheduleSyncBase = database.scheduleSyncBase()
    private val promoRecordDao: UserMatrixDao = database.userMatrixDao()
    private val promoStatusListDao: PromoStatusDao = database.promoStatusDao()
    /**
     * Used only by isEligible to narrow item id lists.
     */
    private val listConverter: InventoryItemDao = inventoryDb.inventoryItemDao()

    /**
     * The promoId argument becomes the header's storeId and is also the store passed to
     * isEligible. transactionCode is promoId followed by the time as yyyyMMddHHmmss, so promoId 12
     * gives 12 followed by 14 digits. USER_ID must parse as a Long or toLong throws; when absent,
     * its fallback "0" gives 0.
     */
    override fun createTransaction(date: String, promoId: Long): PromoTransaction? {
        val now = timeProvider.now().date

        // Create the main transaction
        val transaction = PromoTransaction(
            storeId = promoId,
            transactionCode = "$promoId${now.formatDateDefault("yyyyMMddHHmmss")}",
            userId = preferences.getString("USER_ID", "0").toLong(),
            transactionDate = date,
            modifiedDate = now.formatDateDefault("yyyy-MM-dd HH:mm:ss"),
            modifiedBy = preferences.getString("USER_FULL_NAME", ""),
            status = 1,
            createdDate = now.formatDateDefault("yyyy-MM-dd HH:mm:ss")
        )

        // Insert transaction to get ID
        val id = promoTransactionDao.insertTransaction(transaction)
        // Returns null, before any detail row is written, if the new header cannot be read back.
        val inserted = promoTransactionDao.getById(id) ?: return null

        // Get carry-over setting
        val hasCarryOver = settingDao.getSettingInt("PROMO_CARRY_OVER", 0) > 0

        // Process only eligible items using type-based query
        val items = promoTransactionDao.getIdsByPromo(promoId, date).filter { itemId ->
            isEligible(promoId, itemId)
        }.map { itemId ->
            PromoTransactionDetail(
                headerId = id,
                promoId = itemId,
            )
        }

        // This result is used as the id of the transaction whose detail rows for promoId and date
        // are carried over.
        val lastTransactionId = promoTransactionDao.getCountByPromoAndStore(id, promoId)
        // Bundles are carried in both branches. With PROMO_CARRY_OVER above 0, status,
        // dateExecuted, reasonId and remarks are carried too.
        val carryOver = promoTransactionDetailDao.getByTransactionItemDate(lastTransactionId, promoId, date).map { carryOverItem ->
            if (hasCarryOver) {
                PromoTransactionDetail(
                    headerId = id,
                    promoId = carryOverItem.promoId,
                    status = carryOverItem.status,
                    bundles = carryOverItem.bundles,
                    dateExecuted = carryOverItem.dateExecuted,
                    reasonId = carryOverItem.reasonId,
                    remarks = carryOverItem.remarks
                )
            } else {
                PromoTransactionDetail(headerId = id, promoId = carryOverItem.promoId, bundles = carryOverItem.bundles)
            }
        }

        // Combine carry over items with new items
        val allItems = items.filter { item -> carryOver.none { it.promoId == item.promoId } } + carryOver

        // An itemId present in both lists keeps only its carried-over detail row.
        promoTransactionDetailDao.insertAll(allItems)
        // The returned header was read before the details were inserted.
        return inserted
    }

    override fun getDetails(id: Long): List<PromoTransactionDetail> {
        return promoTransactionDetailDao.getAllByTransaction(id)
    }

    /**
     * Attachments are found through detail ids, so they must be removed before deleteByTransaction
     * drops those details. The header row is deleted last, through promoDao.
     */
    override fun deleteTransaction(id: Long) {
        // Get tableId for promo detail
        val tableId = attachmentDao.findTableId("txn_promo_detail")

        // Delete attachments
        promoTransactionDetailDao.getAllByTransaction(id)?.forEach { detail ->
            attachmentDao.getAttachments(tableId, detail.id)?.forEach { attachment ->
                attachmentDao.deleteAttachment(attachment.id)
                // Files live under filesDir/promo/images; a missing file is skipped, and its row
                // is still deleted.
                val file = File(File(context.filesDir, "promo/images"), attachment.filename)
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        promoTransactionDetailDao.deleteByTransaction(id)
        promoDao.deleteById(id)
    }

    override fun hasTransaction(id: Long): Boolean {
        return promoTransactionDao.hasTransaction(id)
    }

    override fun getLabel(id: Long): String {
        return promoStatusDao.getNameById(id).orEmpty()
    }

    override fun observeTransactions(promoId: Long): LiveData<List<PromoTransaction>> {
        return promoTransactionDao.observeByPromoList(promoId)
    }

    override fun getAllStatuses(): List<PromoStatus> {
        return promoStatusListDao.getAll()
    }

    override fun getSetting(key: String, default: String): String {
        return promoRecordDao.getModuleName(key, default)
    }

    /**
     * Attendance is open when the latest attendance-in has no matching out record; the method then
     * returns that record's storeId, otherwise null.
     */
    override fun findPendingId(): Long? {
        return database.attendanceDao.getLatestAttendanceIn()?.takeIf { attendance ->
            database.attendanceDao.findAttendanceOutByIn(attendance.id) == null
        }?.storeId
    }

    override fun hasTransactionOn(current: Long, date: String): Boolean {
        return promoTransactionDao.isCompletedOn(current, date)
    }

    override fun canSubmit(storeId: Long): Boolean {
        // When attendance is required, the date comes from the open attendance, and with none it
        // returns false. Otherwise today's date is used as yyyy-MM-dd.
        val now = if (isAttendanceRequired()) {
            getAttendanceDate(storeId) ?: return false
        } else {
            timeProvider.now().date.formatDateDefault("yyyy-MM-dd")
        }
        return promoTransactionDao.isPendingOn(storeId, now)
    }
    override fun isAttendanceRequired(): Boolean {
        // Any value above 0 turns the attendance requirement on, and 0 is passed as the fallback.
        return settingDao.getSettingInt("PROMO_WITH_ATTENDANCE", 0) > 0
    }

    /**
     * Uses the same open-attendance test as findPendingId and returns that record's
     * attendanceDate.
     */
    override fun getAttendanceDate(storeId: Long): String? {
        return database.attendanceDao.getLatestAttendanceIn()?.takeIf { attendance ->
            database.attendanceDao.findAttendanceOutByIn(attendance.id) == null
        }?.attendanceDate
    }

    override fun hasEligiblePromo(storeId: Long): Boolean {
        // Same date choice as canSubmit: the attendance date or today's date, returning false
        // when no attendance is open.
        val now = if (isAttendanceRequired()) {
            getAttendanceDate(storeId) ?: return false
        } else {
            timeProvider.now().date.formatDateDefault("yyyy-MM-dd")
        }

        // Returns true as soon as one promo for the store and date is eligible; an empty list
        // gives false.
        return promoDao.findByStoreAndDate(storeId, now).any { item ->
            isEligible(storeId, item.id)
        }
    }

    override fun getReference(id: Long): String? {
        return promoTransactionDao.getStatusLabel(id)
    }

    override fun getCount(): Int {
        return transactionDao.getDayOffset()
    }

    override fun getTransactions(transactionId: Long): List<PromoTransaction> {
        return promoTransactionDao.getByPromo(transactionId)
    }

    /**
     * Checks if the item is eligible for the store based on the item's type.
     */
    private fun isEligible(storeId: Long, itemId: Long): Boolean {
        // The countByPromoId result serves as the type value for both the id query and fromValue.
        val type = database.promoItemMapDao().countByPromoId(itemId)
        val ids = database.promoItemMapDao().getItemIdsByPromo(itemId, type)

        // The item is eligible when at least one of its ids is mapped to storeId. PROMO counts all
        // ids, PROMO_UOM only those filterActiveItemIds keeps, and PROMO_EXCLUDE only those
        // filterItemIds keeps. Any other type is never eligible, though both queries above have
        // still run.
        return when (AttendanceType.fromValue(type)) {
            AttendanceType.PROMO -> inventoryDb.itemOwnerMappingDao().countIdsIn(storeId, ids) > 0
            AttendanceType.PROMO_UOM -> inventoryDb.itemOwnerMappingDao().countIdsIn(storeId, listConverter.filterActiveItemIds(ids)) > 0
            AttendanceType.PROMO_EXCLUDE -> inventoryDb.itemOwnerMappingDao().countIdsIn(storeId, listConverter.filterItemIds(ids)) > 0
            else -> false
        }
    }
}
